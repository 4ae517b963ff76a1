/*
 * Declares lookups of text lines, and of annotation keys matching a predicate, for a position.
 */
package unnamed

interface LayoutQuerySource {
    fun getLines(position: AnnotationKey): List<TextLine>

    fun findNodes(
        position: AnnotationKey,
        predicate: (Name) -> Boolean,
    ): Collection<AnnotationKey>
}
