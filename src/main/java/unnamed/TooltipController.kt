/*
 * Contract for tooltip display. The current Tooltip, or null, is published on the tooltips
 * SharedFlow. showAt, hide, select and onClosed change what is shown, and loadLanguage and
 * setLanguage handle the language. useInlineTooltip and checkEventDone report through callbacks
 * that default to doing nothing, so callers can pass only the branch they need.
 */
package unnamed

import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipCloseReason
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipEvent
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import kotlinx.coroutines.flow.SharedFlow

interface TooltipController {
    val tooltips: SharedFlow<Tooltip?>
    fun showAt(
        ypsTooltip: YpsTooltip,
        offset: Long,
        size: Long
    )
    fun hide()
    fun select(ypsTooltip: YpsTooltip)
    fun buildTooltip(ypsTooltip: YpsTooltip): Tooltip?
    fun onClosed(reason: TooltipCloseReason)
    fun loadLanguage(language: String)
    fun setLanguage(language: String)
    fun handleEvent(event: TooltipEvent)
    fun useInlineTooltip(
        ypsTooltip: YpsTooltip,
        onUsable: (TooltipRules) -> Unit = { },
        onUnusable: () -> Unit = { }
    )

    val isVisible: Boolean
    fun checkEventDone(
        event: TooltipEvent,
        onSuccess: () -> Unit = { },
        onFailure: () -> Unit = { }
    )
}
