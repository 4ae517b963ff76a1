package com.welrivex.yourparkingspace.ui.extension

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

@Suppress("unused")
fun String.styleSubstring(
    substring: String,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
): AnnotatedString = buildAnnotatedString {
    // Only the first occurrence of substring is styled; without one the text stays unstyled.
    if (substring !in this@styleSubstring) {
        append(this@styleSubstring)
        return@buildAnnotatedString
    }
    append(substringBefore(substring))
    withStyle(
        SpanStyle(
            fontWeight = fontWeight,
            fontStyle = fontStyle,
        ),
    ) {
        append(substring)
    }
    append(substringAfter(substring))
}

/**
 * Style multiple substrings in a string.
 * The substrings are applied in the order they appear in the string.
 * @param substringsAndStyles A list of pairs where the first element is the substring to style and the second element is the style to apply.
 */
@Suppress("unused")
fun String.styleSubstrings(
    substringsAndStyles: List<Pair<String, SpanStyle>>,
): AnnotatedString = buildAnnotatedString {
    var remainingString = this@styleSubstrings
    // Sorting by position in the original string lets each substring be cut from what remains, in
    // order. For example, "Pay £5 now" with "now" and "£5" gives "Pay ", styled "£5", " ", styled
    // "now".
    substringsAndStyles.sortedBy { this@styleSubstrings.indexOf(it.first) }
        .forEach { (substring, style) ->
            // One that the remaining text lacks is skipped, so no text is appended twice.
            if (substring !in remainingString) return@forEach
            append(remainingString.substringBefore(substring))
            withStyle(style) {
                append(substring)
            }
            // Only text after the match is kept, so each later substring must follow the earlier
            // one.
            remainingString = remainingString.substringAfter(substring)
        }
    append(remainingString)
}
