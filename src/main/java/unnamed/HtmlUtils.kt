package unnamed

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Sets text to a [TextView] and adds support for an anchor-styled HTML text.
 */
fun TextView.setHtmlText(htmlString: String) {
    // Legacy mode separates block elements with blank lines.
    this.text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    // Without this, links are styled but taps are ignored.
    this.movementMethod = LinkMovementMethod.getInstance()
}
