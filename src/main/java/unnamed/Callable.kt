/*
 * Reflective view of a callable member, where call takes positional arguments and callBy takes
 * values keyed by Parameter.
 */
package unnamed

interface Callable<out R> : AnnotatedElement {
    fun call(vararg args: Any?): R

    fun callBy(args: Map<Parameter, Any?>): R

    val name: String

    val parameters: List<Parameter>

    val returnType: KType

    val typeParameters: List<KTypeParameter>

    val visibility: KVisibility?

    val isFinal: Boolean

    val isOpen: Boolean

    val isAbstract: Boolean

    val isSuspend: Boolean
}
