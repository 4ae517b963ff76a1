package unnamed

import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip

/**
 * The remote-config side of the tooltips (implemented by RemoteTooltipDataSource): whether the
 * feature is on, and each tooltip's remote id, rules and localized text.
 */
interface TooltipRemoteConfig {
    /** The tooltip with the remote values for the language applied; unchanged when there are none. */
    fun resolveTooltip(language: String, tooltip: Tooltip): Tooltip

    fun isEnabled(): Boolean
}
