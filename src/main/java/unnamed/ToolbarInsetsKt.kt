package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the Toolbar by the top system bar inset and, when [fixedHeight] is set, adds that inset to
 * the toolbar height; otherwise the height wraps its content.
 */
fun Toolbar.applyInsets(
    fixedHeight: Boolean = false,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyTopInset(fixedHeight, view, insets)
    }
}

private fun Toolbar.applyTopInset(
    fixedHeight: Boolean,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
    // Throws when the toolbar has no layout params yet.
    val layoutParams = this.layoutParams
        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    layoutParams.height = if (fixedHeight) {
        // Height includes the inset, e.g. 168 px plus a 63 px status bar gives 231 px.
        resources.getDimensionPixelSize(R.dimen.toolbar_height) + top
    } else {
        ViewGroup.LayoutParams.WRAP_CONTENT
    }
    forceLayout()
    this.layoutParams = layoutParams
    this.setPadding(0, top, 0, 0)
    // Returning CONSUMED stops the insets from reaching child views, so they are not padded again.
    return WindowInsetsCompat.CONSUMED
}
