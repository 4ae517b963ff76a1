package unnamed

/** Names of the `kotlin.internal` annotations NoInfer and Exact. */
object InternalAnnotations {
    /**
     * Fully qualified names, so each must include the kotlin.internal package.
     */
    val annotationNames: Set<AnnotationKey> = setOf(
        AnnotationKey("kotlin.internal.NoInfer"),
        AnnotationKey("kotlin.internal.Exact"),
    )
}
