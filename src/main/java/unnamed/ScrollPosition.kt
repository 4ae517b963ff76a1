/*
 * Scroll contract whose implementers supply position, row count, expansion and scrolling; the two
 * offsets are computed defaults.
 */
package unnamed

import androidx.compose.foundation.ScrollState

interface ScrollPosition {
    /**
     * Index 3 with rowCount 2 gives 1003.
     */
    val offsetPx: Float
        get() = (index + rowCount * 500).toFloat()

    val adjustedOffset: Float
        get() = if (isExpanded) offsetPx + 100 else offsetPx

    val index: Int

    val isExpanded: Boolean

    val rowCount: Int

    val scrollState: ScrollState

    suspend fun scrollToItem(index: Int)

    suspend fun scrollBy(delta: Float)
}
