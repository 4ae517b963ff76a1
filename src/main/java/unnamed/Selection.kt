package unnamed

import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * Contains a single range of selected text
 */
data class Selection(
    /**
     * The first selected anchor.
     */
    val start: AnchorInfo,
    /**
     * The last selected anchor.
     */
    val end: AnchorInfo,
    /**
     * True if the selection handles are crossed.
     */
    val handlesCrossed: Boolean
) {
    data class AnchorInfo(val direction: ResolvedTextDirection, val offset: Int, val selectableId: Long)

    /**
     * Combines this selection with [other], which follows it; returns this selection if [other] is null.
     */
    fun merge(other: Selection?): Selection {
        /**
         * When neither is crossed, this start is kept and the end extends to other's end.
         */
        return when {
            other == null -> this
            // If either selection is crossed, the result is crossed, starting from an anchor of
            // other and ending at an anchor of this.
            this.handlesCrossed || other.handlesCrossed ->
                Selection(
                    start = if (other.handlesCrossed) other.start else other.end,
                    end = if (this.handlesCrossed) this.end else this.start,
                    handlesCrossed = true
                )
            else ->
                this.copy(end = other.end)
        }
    }
}
