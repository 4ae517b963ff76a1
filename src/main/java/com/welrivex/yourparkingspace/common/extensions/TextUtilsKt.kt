/*
 * Builds styled text: parses HTML with strong tags mapped to bold, bolds a range of a string, and
 * compares strings ignoring case.
 */
package com.welrivex.yourparkingspace.common.extensions

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Rewrites strong tags as b and each newline plus carriage return pair as two newlines before
 * parsing in legacy mode.
 */
fun fromHtml(text: String): Spanned = Html.fromHtml(
        text
                .replace("<strong>", "<b>")
                .replace("</strong>", "</b>")
                .replace("\n\r", "\n\n"),
        Html.FROM_HTML_MODE_LEGACY
)

fun String.boldSpan(startIndex: Int = 0, endIndex: Int = this.length): SpannableStringBuilder {
    return SpannableStringBuilder(this).apply {
        // Needs 0 <= startIndex <= endIndex <= length, or setSpan throws, and the exclusive flag
        // keeps text inserted at either edge unbolded.
        setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun String.equalsIgnoreCase(other: String): Boolean {
    return this.equals(other, ignoreCase = true)
}
