package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipCloseReason
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip

/**
 * The analytics of the floating tooltips (used by TooltipManagerImpl).
 */
interface TooltipAnalytics {
    fun trackHidden()

    fun trackClosed(ypsTooltip: YpsTooltip, reason: TooltipCloseReason)
}

/**
 * Logs the tooltip events to Firebase Analytics: the tooltip's remote-config key and how it was
 * closed.
 */
class TooltipAnalyticsImpl(private val firebaseAnalytics: FirebaseAnalytics) : TooltipAnalytics {

    override fun trackHidden() {
        firebaseAnalytics.logEvent("tooltip_hidden", null)
    }

    override fun trackClosed(ypsTooltip: YpsTooltip, reason: TooltipCloseReason) {
        firebaseAnalytics.logEvent(
            "tooltip_closed",
            Bundle().apply {
                putString("tooltip", ypsTooltip.key)
                putString("reason", reason.name)
            }
        )
    }
}
