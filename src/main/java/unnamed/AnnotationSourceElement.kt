package unnamed

/**
 * Source element that stands for an annotation; it has no containing file.
 */
internal class AnnotationSourceElement(val annotation: Annotation) : Mw2 {
    /**
     * Always the same Nw2.a, whatever annotation this element wraps.
     */
    override fun b(): Nw2 = Nw2.a
}
