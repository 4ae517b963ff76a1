/*
 * TextView extensions that style the first occurrence of a substring by copying the text into a
 * new SpannableString, adding one span, and assigning it back; a click helper disables the view
 * before acting.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.colorSubstring(target: String, color: Int, length: Int = target.length) {
  val resolvedColor = ContextCompat.getColor(context, color)
  val colorSpan = ForegroundColorSpan(resolvedColor)
  // Only the first occurrence is styled; the span ends length characters after it, so a shorter
  // length colors just a prefix of the match.
  val index = text.indexOf(target)
  val spannable: Spannable = SpannableString(text)
  spannable.setSpan(colorSpan, index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  text = spannable
}

fun TextView.disableOnClick(clickAction: () -> Unit) {
  setOnClickListener {
    // Disabled before the action runs, so repeat taps are ignored until something re-enables the
    // view.
    isEnabled = false
    clickAction()
  }
}

fun TextView.boldSubstring(target: String) {
  val index = text.indexOf(target)
  val endIndex = index + target.length
  val spannable: Spannable = SpannableString(text)
  spannable.setSpan(StyleSpan(Typeface.BOLD), index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  text = spannable
}

fun TextView.underlineSubstring(target: String = text.toString()) {
  val index = text.indexOf(target)
  val endIndex = index + target.length
  val spannable: Spannable = SpannableString(text)
  spannable.setSpan(UnderlineSpan(), index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  text = spannable
}
