/*
 * Context bound to a declaration descriptor; toString prints only that descriptor.
 */
package unnamed

class ContextDescriptor(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: TypeArgument,
    override val name: Name?,
    extras: Extras?
) : ContextBase(receiverType, extras), ContextOwner {
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
