/*
 * Describes a promotion tooltip read by Gson, which maps the snake_case keys onto these fields.
 * The promotion content stays an untyped JsonObject, and displayFrequency defaults to "always".
 */
package com.welrivex.yourparkingspace.data.tooltips.models

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class RemotePromotionTooltip(
    @SerializedName("tip_id")
    val tipId: String = "",
    val enabled: Boolean = false,
    @SerializedName("promotion")
    val promotionBlock: JsonObject,
    @SerializedName("auto_timeout")
    val autoTimeout: Boolean = false,
    @SerializedName("display_duration")
    val displayDuration: Int = 0,
    @SerializedName("max_display_count")
    val maxDisplayCount: Int = 1,
    @SerializedName("display_frequency")
    val displayFrequency: String = "always",
    @SerializedName("show_not_logged_in")
    val showNotLoggedIn: Boolean = false,
    @SerializedName("link")
    val linkUrl: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null,
)
