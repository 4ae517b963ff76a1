package unnamed

/**
 * A range with a start index, an end index and its own index.
 */

public interface IndexedRange {
    public val startIndex: Int
    public val endIndex: Int
    /**
     * index identifies the range itself and is separate from its start and end bounds.
     */
    public val index: Int
}
