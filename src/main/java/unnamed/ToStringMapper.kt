package unnamed

import kotlin.reflect.jvm.`internal`.impl.types.typesApproximation.TypeArgument

/**
 * A single stateless instance that can serve as a joinToString transform for type arguments.
 */
object ToStringMapper : (TypeArgument) -> CharSequence {
    override fun invoke(it: TypeArgument): CharSequence = it.toString()
}
