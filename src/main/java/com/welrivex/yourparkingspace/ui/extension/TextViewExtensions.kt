/*
 * Adds a color, underline or bold span over the first match of a target string in a TextView's
 * text, and a click listener that disables the view. Each span helper builds a new SpannableString
 * from the current text, sets one span on it and assigns it back to the view.
 */
package com.welrivex.yourparkingspace.ui.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * length lets the colored range differ from target; for example, target "Total: 5" with length 5
 * colors only "Total".
 */
fun TextView.applyColor(target: String, @ColorRes color: Int, length: Int = target.length) {
    val safeColor = ContextCompat.getColor(context, color)

    val spanColor = ForegroundColorSpan(safeColor)
    // target must occur in the text, since the span starts at its first occurrence.
    val startIndex = text.indexOf(target)
    val endIndex = startIndex + length
    val spannableString = SpannableString(text)
    spannableString.setSpan(spanColor, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    text = spannableString
}

/**
 * With the default target, the whole text is underlined.
 */
fun TextView.underline(target: String = text.toString()) {
    val startIndex = text.indexOf(target)
    val endIndex = startIndex + target.length
    val spannableString = SpannableString(text)
    spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    text = spannableString
}

fun TextView.makeBold(target: String) {
    val startIndex = text.indexOf(target)
    val endIndex = startIndex + target.length
    val spannableString = SpannableString(text)
    spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    text = spannableString
}

/**
 * The view stays disabled after the first click, so later taps are ignored until something enables
 * it again.
 */
fun TextView.disableOnClick(clickAction: () -> Unit) {
    setOnClickListener {
        isEnabled = false
        clickAction()
    }
}
