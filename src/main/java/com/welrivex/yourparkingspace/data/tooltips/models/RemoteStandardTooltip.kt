package com.welrivex.yourparkingspace.data.tooltips.models

import unnamed.Yn2

/**
 * Unlike RemotePromotionTooltip, enabled defaults to true here.
 */
data class RemoteStandardTooltip(
    @Yn2("tip_id")
    val tipId: String = "",
    val enabled: Boolean = true,
    @Yn2("auto_timeout")
    val autoTimeout: Boolean = false,
    @Yn2("display_duration")
    val displayDuration: Int = 0,
    @Yn2("max_display_count")
    val maxDisplayCount: Int = 1,
    @Yn2("display_frequency")
    val displayFrequency: String = "always",
)
