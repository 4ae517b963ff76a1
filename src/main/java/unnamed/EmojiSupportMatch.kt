/*
 * Wraps an Int in a value class with two named instances, Default (0) and None (1).
 */
package unnamed

@JvmInline
value class EmojiSupportMatch private constructor(private val value: Int) {
    companion object {

        val Default = EmojiSupportMatch(0)

        val None = EmojiSupportMatch(1)
    }

    override fun toString(): String {
        // Any other value is shown as Invalid.
        return when (value) {
            Default.value -> "EmojiSupportMatch.Default"
            None.value -> "EmojiSupportMatch.None"
            else -> "Invalid(value=$value)"
        }
    }
}
