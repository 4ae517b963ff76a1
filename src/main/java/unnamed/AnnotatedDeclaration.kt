/*
 * Exposes a declaration's annotations, single-key lookup, and a delegation flag.
 */
package unnamed

interface AnnotatedDeclaration : Annotated {
    fun getAnnotations(): Collection<Descriptor>

    fun findAnnotation(key: AnnotationKey): Descriptor?
    val isDelegated: Boolean

}
