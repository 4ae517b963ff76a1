package unnamed

/**
 * An annotation interface.
 */
interface AnnotationHolder {
    /**
     * Empty when the holder carries no annotations.
     */
    val annotations: List<Annotation>
}
