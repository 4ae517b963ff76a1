/*
 * Stateless function object rendering a TypeArgument as text through its toString.
 */
package unnamed

object ToStringMapper : (TypeArgument) -> CharSequence {
    override fun invoke(it: TypeArgument): CharSequence = it.toString()
}
