/*
 * String helpers that bold a character range, compare strings ignoring case, and render HTML as a
 * Spanned.
 */
package unnamed

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

internal fun String.boldSpan(
    startIndex: Int = 0,
    endIndex: Int = length,
): SpannableStringBuilder =
    SpannableStringBuilder(this).apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

fun String.equalsIgnoreCase(other: String): Boolean = equals(other, ignoreCase = true)

/**
 * strong tags are rewritten as b, and each "\n\r" pair becomes "\n\n" before legacy-mode parsing.
 */
fun toSpannedFromHtml(text: String): Spanned =
    Html.fromHtml(
        text.replace("<strong>", "<b>").replace("</strong>", "</b>").replace(oldValue = "\n\r", newValue = "\n\n"),
        Html.FROM_HTML_MODE_LEGACY,
    )
