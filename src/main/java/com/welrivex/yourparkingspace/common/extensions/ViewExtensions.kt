package com.welrivex.yourparkingspace.common.extensions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat

/**
 * Replaces all padding: start, end and bottom become 0 and top becomes the system window top
 * inset, so padding set in XML on those sides is lost.
 */
fun View.applyTopInsetPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        setPadding(0, insets.systemWindowInsetTop, 0, 0)
        // The listener's return value is what gets passed on, so only the display cutout is marked
        // as consumed.
        insets.consumeDisplayCutout()
    }
}

@ColorInt
fun View.getColor(@ColorRes color: Int) = ContextCompat.getColor(context, color)

fun View.getColorStateList(@ColorRes color: Int): ColorStateList = ContextCompat.getColorStateList(context, color)!!

fun View.getDimension(@DimenRes dimen: Int) = context.resources.getDimension(dimen)

fun View.setVisibility(show: Boolean, invisibleWhenHidden: Boolean = false) {
    visibility = if (show) View.VISIBLE else if (invisibleWhenHidden) View.INVISIBLE else View.GONE
}

fun TextView.tintIcon(@ColorRes tintResId: Int) {
    val colorFilter = PorterDuffColorFilter(
        ContextCompat.getColor(context, tintResId),
        PorterDuff.Mode.SRC_IN
    )
    // Entries are start, top, end and bottom. Empty slots are null and skipped, and all drawables
    // share one filter instance.
    compoundDrawablesRelative.forEach { it?.colorFilter = colorFilter }
}

fun String.spanSubText(
    subText: String,
    span: CharacterStyle,
    spanFlags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
): SpannableString = SpannableString(this).spanSubText(subText, span, spanFlags)

fun SpannableString.spanSubText(
    subText: String, span: CharacterStyle,
    spanFlags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
): SpannableString {
    // Only the first occurrence is spanned. If subText is absent, the text comes back unchanged.
    val start = indexOf(subText)
    if (start != -1) setSpan(span, start, start + subText.length, spanFlags)
    return this
}

fun String.spanSubText(
    subText: String,
    spanList: List<CharacterStyle>,
    spanFlags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
): SpannableString = SpannableString(this).spanSubText(subText, spanList, spanFlags)

fun SpannableString.spanSubText(
    subText: String,
    spanList: List<CharacterStyle>,
    spanFlags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
): SpannableString {
    val start = indexOf(subText)
    val end = start + subText.length
    // Every span in the list gets the same range, so their styles stack on one substring.
    if (start != -1) spanList.forEach { setSpan(it, start, end, spanFlags) }
    return this
}

/**
 * designed for SpannableString.setSpan(what, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
 * i.e. [begin] = true -> the text is the prefix and should span up until the search term
 *      [begin] = false -> the text is the suffix and should span from the search term up until the end
 */
fun String.getSpannedText(
    subText: String,
    span: CharacterStyle,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString = SpannableString(this).getSpannedText(subText, span, begin, includeSubText)

/**
 * designed for SpannableString.setSpan(what, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
 * i.e. [begin] = true -> the text is the prefix and should span up until the search term
 *      [begin] = false -> the text is the suffix and should span from the search term up until the end
 */
fun SpannableString.getSpannedText(
    subText: String,
    span: CharacterStyle,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString {
    // Example: "Pay £5 now" with subText "£5" (index 4) gives 0..6 for begin+include, 0..4 for
    // begin only, 4..10 for suffix+include and 6..10 for suffix without it.
    val searchIndex = indexOf(subText)
    if (searchIndex != -1) {
        val start = when {
            begin -> 0
            includeSubText -> searchIndex
            else -> searchIndex + subText.length
        }
        // With begin the end is at or before the match. Otherwise the span always runs to the end
        // of the text.
        val end = when {
            begin -> if (includeSubText) searchIndex + subText.length else searchIndex
            else -> length
        }
        setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * designed for SpannableString.setSpan(what, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
 * i.e. [begin] = true -> the text is the prefix and should span up until the search term
 *      [begin] = false -> the text is the suffix and should span from the search term up until the end
 */
fun String.getSpannedText(
    subText: String,
    spans: List<CharacterStyle>,
    begin: Boolean = true,
    includeSubText: Boolean = true
): SpannableString = SpannableString(this).apply {
    // Same ranges as the single-span version, applied to every span in the list.
    val searchIndex = indexOf(subText)
    if (searchIndex != -1) {
        val start = when {
            begin -> 0
            includeSubText -> searchIndex
            else -> searchIndex + subText.length
        }
        val end = when {
            begin -> if (includeSubText) searchIndex + subText.length else searchIndex
            else -> length
        }
        spans.forEach {
            setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * designed for SpannableString.setSpan(what, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
 * i.e. [begin] = true -> the text is the prefix and should span up until the given index
 *      [begin] = false -> the text is the suffix and should span from the given index up until the end
 */
fun String.getSpannedText(
    index: Int, span: CharacterStyle,
    begin: Boolean = true
): SpannableString = SpannableString(this).getSpannedText(index, span, begin)

/**
 * designed for SpannableString.setSpan(what, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
 * i.e. [begin] = true -> the text is the prefix and should span up until the given index
 *      [begin] = false -> the text is the suffix and should span from the given index up until the end
 */
fun SpannableString.getSpannedText(
    index: Int, span: CharacterStyle,
    begin: Boolean = true
): SpannableString = SpannableString(this).apply {
    // Out-of-range indexes, including index == length, leave the text unspanned instead of
    // throwing.
    if (index in 0 until length) setSpan(
        span,
        if (begin) 0 else index,
        if (begin) index else length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}
