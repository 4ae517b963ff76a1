package unnamed

/**
 * An inline index with the fixed values [Zero] to [Six].
 */
@JvmInline
value class InlineIndex private constructor(
    private val value: Int
) {

    /**
     * The constructor is private, so these seven are the only values that can exist.
     */
    companion object {
        val Zero: InlineIndex = InlineIndex(0)

        val One: InlineIndex = InlineIndex(1)

        val Two: InlineIndex = InlineIndex(2)

        val Three: InlineIndex = InlineIndex(3)

        val Four: InlineIndex = InlineIndex(4)

        val Five: InlineIndex = InlineIndex(5)

        val Six: InlineIndex = InlineIndex(6)
    }
}
