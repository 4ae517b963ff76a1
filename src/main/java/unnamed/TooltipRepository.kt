package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipEvent
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip

/**
 * The tooltips of the current language with their on-screen state, and the stored counts of views
 * and events that decide when each may show (implemented by TooltipRepoImpl, used by
 * TooltipManagerImpl).
 */
interface TooltipRepository {
    /** Records where the tooltip's anchor is on screen and marks it visible. */
    fun updateTooltipView(ypsTooltip: YpsTooltip, offset: Offset, size: IntSize)

    /** The first active floating tooltip that may show now, or null. */
    suspend fun getNextFloatingTooltip(): Tooltip?

    /** Marks the tooltip hidden; false when there is no such tooltip. */
    fun hideTooltip(ypsTooltip: YpsTooltip): Boolean

    fun getTooltip(ypsTooltip: YpsTooltip): Tooltip?

    /** Counts one more showing and records the events the tooltip triggers. */
    suspend fun updateTooltipUsage(ypsTooltip: YpsTooltip)

    fun isEnabled(): Boolean

    suspend fun canShow(ypsTooltip: YpsTooltip): Boolean

    /** Forgets the tooltips, the stored counts and the recorded events. */
    suspend fun reset()

    suspend fun hasEventBeenDone(event: TooltipEvent): Boolean

    suspend fun onEventDone(event: TooltipEvent)

    /** Reloads the tooltips in the given language from remote config. */
    suspend fun refreshTooltips(language: String)
}
