package com.welrivex.yourparkingspace.data.tooltips.models

import unnamed.Yn2
import unnamed.t01

/**
 * Only promotionBlock lacks a default and must always be supplied. Tooltips start disabled unless
 * enabled is set.
 */
data class RemotePromotionTooltip(
    @Yn2("tip_id")
    val tipId: String = "",
    val enabled: Boolean = false,
    @Yn2("promotion")
    val promotionBlock: t01,
    @Yn2("auto_timeout")
    val autoTimeout: Boolean = false,
    @Yn2("display_duration")
    val displayDuration: Int = 0,
    @Yn2("max_display_count")
    val maxDisplayCount: Int = 1,
    @Yn2("display_frequency")
    val displayFrequency: String = "always",
    @Yn2("show_not_logged_in")
    val showNotLoggedIn: Boolean = false,
    @Yn2("link")
    val linkUrl: String? = null,
    @Yn2("image")
    val imageUrl: String? = null,
)
