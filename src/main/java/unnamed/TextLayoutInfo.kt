/*
 * Pairs optional layout coordinates with an optional text layout result and answers path and
 * overflow queries. Each query returns null or false when there is no text layout result. Empty
 * holds neither value, and copy swaps either value while keeping the other.
 */
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow

open class TextLayoutInfo(
    val layoutCoordinates: LayoutCoordinates?,
    val textLayoutResult: TextLayoutResult?
) {
    fun copy(
        layoutCoordinates: LayoutCoordinates? = this.layoutCoordinates,
        textLayoutResult: TextLayoutResult? = this.textLayoutResult
    ): TextLayoutInfo {
        return TextLayoutInfo(layoutCoordinates, textLayoutResult)
    }

    open fun getPathForRange(start: Int, end: Int): Path? {
        return textLayoutResult?.getPathForRange(start, end)
    }

    open fun hasVisualOverflow(): Boolean {
        // Overflow counts only when the text was laid out with a clipping overflow mode, so
        // TextOverflow.Visible always reports false.
        return textLayoutResult?.let { it.layoutInput.overflow != TextOverflow.Visible && it.hasVisualOverflow } ?: false
    }

    companion object {
        val Empty = TextLayoutInfo(
            layoutCoordinates = null,
            textLayoutResult = null
        )
    }
}
