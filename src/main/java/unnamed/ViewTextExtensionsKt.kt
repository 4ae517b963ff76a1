/*
 * Helpers for Android views and styled text: inset-driven top padding, color-resource lookup,
 * visibility toggling, compound-drawable tinting, and placing character spans on a
 * SpannableString. The span helpers work out a range from an index or from the first match of a
 * substring, then apply it with setSpan. The String-taking variants build a new SpannableString
 * first. The SpannableString variants built on setSpanAroundSubText or setSpanOnSubText change and
 * return the instance passed in.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

fun View.applyTopInsetPadding() {
    // Left, right and bottom padding are set to zero, and the top becomes the system window inset.
    // The listener returns the insets with the display cutout consumed.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, inset ->
        setPadding(0, inset.systemWindowInsetTop, 0, 0)
        inset.consumeDisplayCutout()
    }
}

fun View.resolveColor(color: Int): Int {
    return ContextCompat.getColor(context, color)
}

// Spans from the start up to the index, or from the index to the end, on a copy of the text
fun setSpanFromIndex(
    fullText: SpannableString,
    index: Int,
    span: CharacterStyle,
    begin: Boolean
): SpannableString {
    val spannedText = SpannableString(fullText)
    // Only indices 0 until length are accepted. With "Hello" and index 2, begin spans "He" (0..2)
    // and otherwise "llo" (2..5); any other index returns an unstyled copy.
    if (index in fullText.indices) {
        spannedText.setSpan(
            span,
            if (begin) 0 else index,
            if (begin) index else fullText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return spannedText
}

// Spans the text before or after the first match, optionally including the match itself
fun setSpanAroundSubText(
    fullText: SpannableString,
    subText: String,
    span: CharacterStyle,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString {
    // Only the first occurrence counts. In "Total: 5" with ":", the four cases span "Total:"
    // (0..6), "Total" (0..5), ": 5" (5..8) or " 5" (6..8).
    val startIndex = fullText.indexOf(subText)
    if (startIndex == -1) return fullText
    // Unlike setSpanFromIndex, this styles the caller's object in place.
    fullText.setSpan(
        span,
        if (begin) 0 else if (includeSubText) startIndex else startIndex + subText.length,
        if (begin) { if (includeSubText) startIndex + subText.length else startIndex } else fullText.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return fullText
}

fun createSpannedFromIndex(
    fullText: String,
    index: Int,
    span: CharacterStyle,
    begin: Boolean = true
): SpannableString {
    return setSpanFromIndex(SpannableString(fullText), index, span, begin)
}

fun createSpannedAroundSubText(
    fullText: String,
    subText: String,
    span: CharacterStyle,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString {
    return setSpanAroundSubText(
        SpannableString(fullText),
        subText,
        span,
        begin,
        includeSubText
    )
}

fun setSpansAroundSubText(
    fullText: String,
    subText: String,
    spans: List<CharacterStyle>,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString {
    val spannedString = SpannableString(fullText)
    val startIndex = fullText.indexOf(subText)
    if (startIndex == -1) return spannedString
    val spanStart = if (begin) 0 else if (includeSubText) startIndex else startIndex + subText.length
    val spanEnd = if (begin) { if (includeSubText) startIndex + subText.length else startIndex } else fullText.length
    // Every span gets the same range, so an empty list returns an unstyled copy.
    spans.forEach { span ->
        spannedString.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannedString
}

fun View.setVisibleOrInvisible(show: Boolean, invisibleWhenHidden: Boolean = false) {
    // Hiding defaults to GONE, which frees the layout space; INVISIBLE keeps it.
    this.visibility = if (show) View.VISIBLE else if (invisibleWhenHidden) View.INVISIBLE else View.GONE
}

fun SpannableString.setSpanOnSubText(subText: String, span: CharacterStyle, spanFlags: Int): SpannableString {
    val startIndex = indexOf(subText)
    if(startIndex != -1) {
        val endIndex = startIndex + subText.length
        // Only the first match is styled, using the caller's flags.
        setSpan(span, startIndex, endIndex, spanFlags)
    }
    return this
}
fun SpannableString.applySpanAroundSubText(
    subText: String,
    span: CharacterStyle,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString {
    return setSpanAroundSubText(
        this,
        subText,
        span,
        begin,
        includeSubText
    )
}
fun String.createSpannedOnSubText(subText: String, span: CharacterStyle, spanFlags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE): SpannableString {
    return SpannableString(this).setSpanOnSubText(subText, span, spanFlags)
}

fun TextView.tintCompoundDrawables(tintResId: Int) {
    val color = ContextCompat.getColor(context, tintResId)
    // SRC_IN keeps each drawable's alpha shape but replaces its colors with the tint.
    val tint = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    // The relative start, top, end and bottom slots are read, and empty slots are skipped.
    compoundDrawablesRelative.filterNotNull().forEach { drawable ->
        drawable.colorFilter = tint
    }
}
