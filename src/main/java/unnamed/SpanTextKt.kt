package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.core.text.HtmlCompat

fun String.htmlToAnnotatedString(): AnnotatedString {
    val cleanHtml = SpannableStringBuilder(this).toString()
    // Compact mode separates block-level elements with a single newline instead of blank lines.
    val spanned = HtmlCompat.fromHtml(cleanHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return spanned.spannedToAnnotatedString()
}

fun String.hexStringToColor(): Color {
    // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException otherwise.
    val colorInt = android.graphics.Color.parseColor(this) // Parse hex to int
    return Color(colorInt) // Convert to Compose Color
}

fun String.styleSubstring(
    substring: String,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null
): AnnotatedString {
    // Only the first occurrence of substring receives the style. Text without it stays unstyled.
    if (substring !in this) return AnnotatedString(this)
    return buildAnnotatedString {
        // Append the substring before the target part
        append(this@styleSubstring.substringBefore(substring))

        // Apply the style to the targeted part
        withStyle(SpanStyle(fontWeight = fontWeight, fontStyle = fontStyle)) {
            append(substring)
        }

        // Append the substring after the target part
        append(this@styleSubstring.substringAfter(substring))
    }
}

fun String.buildAnnotatedStringWithStyles(
    substringsAndStyles: List<Pair<String, SpanStyle>>
): AnnotatedString {
    return buildAnnotatedString {
        var remainingText = this@buildAnnotatedStringWithStyles

        // Sort the substrings based on their occurrence in the text to maintain order
        val sortedSubstrings = substringsAndStyles.sortedWith(Comparator { a, b ->
            this@buildAnnotatedStringWithStyles.indexOf(a.first)
                .compareTo(this@buildAnnotatedStringWithStyles.indexOf(b.first))
        })

        // Each lookup searches only the text after the previous match, so entries must follow that
        // order.
        for ((substring, spanStyle) in sortedSubstrings) {
            // One that the remaining text lacks is skipped, so no text is appended twice.
            if (substring !in remainingText) continue
            // Append the part before the current substring
            append(remainingText.substringBefore(substring))

            // Apply the SpanStyle for the current substring
            withStyle(spanStyle) {
                append(substring)
            }

            // Update the remaining text after the substring
            remainingText = remainingText.substringAfter(substring)
        }

        // Append any remaining text
        append(remainingText)
    }
}

fun Spanned.spannedToAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        // The plain text goes in first so span offsets read from the Spanned address the same
        // characters here.
        append(this@spannedToAnnotatedString.toString())

        val spans = this@spannedToAnnotatedString.getSpans(
            0,
            this@spannedToAnnotatedString.length,
            Any::class.java
        )
        // Only StyleSpan, UnderlineSpan and ForegroundColorSpan are mapped; other spans are
        // dropped while their text stays.
        for (span in spans) {
            val start = this@spannedToAnnotatedString.getSpanStart(span)
            val end = this@spannedToAnnotatedString.getSpanEnd(span)

            when (span) {
                is StyleSpan -> {
                    // Other style values, such as NORMAL, add no style.
                    when (span.style) {
                        Typeface.BOLD -> addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold),
                            start, end
                        )

                        Typeface.ITALIC -> addStyle(
                            SpanStyle(fontStyle = FontStyle.Italic),
                            start, end
                        )

                        Typeface.BOLD_ITALIC -> addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            ),
                            start, end
                        )
                    }
                }

                is UnderlineSpan -> {
                    addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline),
                        start, end
                    )
                }

                is ForegroundColorSpan -> {
                    // foregroundColor is a packed ARGB int, the form Color(Int) expects.
                    addStyle(
                        SpanStyle(color = Color(span.foregroundColor)),
                        start, end
                    )
                }
            }
        }
    }
}
