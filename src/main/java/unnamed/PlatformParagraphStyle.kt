/*
 * Holds two paragraph options, an emoji matching mode and a font padding flag, as a value type
 * whose equality, hashing and text form cover both fields. The secondary constructors fill the
 * emoji mode with EmojiSupportMatch.Default, and the no-argument form also turns padding off.
 */
package unnamed

/**
 * Paragraph styling configuration.
 *
 * @param emojiSupportMatch Determines how emojis should be rendered and measured.
 * @param includeFontPadding Configuration property of Android line height pad.
 */
class PlatformParagraphStyle constructor(
    val emojiSupportMatch: EmojiSupportMatch,
    val includeFontPadding: Boolean,
) {

    constructor(includeFontPadding: Boolean) : this(EmojiSupportMatch.Default, includeFontPadding)

    constructor() : this(EmojiSupportMatch.Default, false)

    /**
     * No field-by-field merge happens: a non-null other replaces this whole style, and null keeps
     * this one.
     */
    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle? {
        return other ?: this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false

        if (includeFontPadding != other.includeFontPadding) return false
        if (emojiSupportMatch != other.emojiSupportMatch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = includeFontPadding.hashCode()
        result = 31 * result + emojiSupportMatch.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=$includeFontPadding, " +
            "emojiSupportMatch=$emojiSupportMatch)"
    }

    /**
     * Default is equal to any style built with the default emoji mode and padding off.
     */
    companion object {
        /**
         * @see PlatformParagraphStyle
         */
        val Default: PlatformParagraphStyle = PlatformParagraphStyle()
    }
}
