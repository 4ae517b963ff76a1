/*
 * Finds grapheme boundaries in a string, asking EmojiCompat first when it has loaded, and falling
 * back to a character BreakIterator otherwise or when it returns -1.
 */
package unnamed

import androidx.emoji2.text.EmojiCompat
import java.text.BreakIterator
import kotlin.math.max

fun String.nextGraphemeBoundary(index: Int): Int {
    val loadedEmojiCompat = loadedEmojiCompat()
    val nextEmojiBoundary = loadedEmojiCompat?.d(this, index).takeIf { it != -1 }

    return nextEmojiBoundary ?: BreakIterator
        .getCharacterInstance()
        .apply { setText(this@nextGraphemeBoundary) }
        .following(index)
}

fun String.previousGraphemeBoundary(index: Int): Int {
    val loadedEmojiCompat = loadedEmojiCompat()
    // The EmojiCompat query uses index - 1, clamped at 0, so index 0 also queries position 0.
    val previousEmojiBoundary = loadedEmojiCompat?.f(this, max(0, index - 1)).takeIf { it != -1 }

    return previousEmojiBoundary ?: BreakIterator
        .getCharacterInstance()
        .apply { setText(this@previousGraphemeBoundary) }
        .preceding(index)
}

/**
 * Returns null unless EmojiCompat is configured and its load has succeeded.
 */
fun loadedEmojiCompat(): EmojiCompat? = if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
    EmojiCompat.get()
} else {
    null
}
