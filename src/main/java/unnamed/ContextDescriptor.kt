package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.`internal`.impl.name.Name
import kotlin.reflect.jvm.`internal`.impl.types.typesApproximation.TypeArgument

class ContextDescriptor(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: TypeArgument,
    override val name: Name?,
    extras: Extras?
) : ContextBase(receiverType, extras), ContextOwner {
    /**
     * Prints only the declaration descriptor. Name and receiver type are left out.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
