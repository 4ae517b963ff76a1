package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * Represents the position of a pointer at a given time in the past.
 *
 * @param uptimeMillis The time when the historical position was reported
 * @param position The local position of the pointer at the time of the historical data capture.
 */
class HistoricalChange(
    val uptimeMillis: Long,
    val position: Offset
) {
    /**
     * Unspecified unless the three-argument constructor supplies it. It is left out of toString.
     */
    internal var originalEventPosition: Offset = Offset.Unspecified

    constructor(
        uptimeMillis: Long,
        position: Offset,
        originalEventPosition: Offset
    ) : this(uptimeMillis, position) {
        this.originalEventPosition = originalEventPosition
    }

    override fun toString() = "HistoricalChange(uptimeMillis=$uptimeMillis, " +
        "position=$position)"
}
