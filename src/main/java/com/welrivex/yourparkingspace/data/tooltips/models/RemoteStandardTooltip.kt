/*
 * Describes a plain tooltip read by Gson with snake_case keys; unlike the promotion tooltip, it
 * has no content block and enabled defaults to true.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

import com.google.gson.annotations.SerializedName

data class RemoteStandardTooltip(
    @SerializedName("tip_id")
    val tipId: String = "",
    val enabled: Boolean = true,
    @SerializedName("auto_timeout")
    val autoTimeout: Boolean = false,
    @SerializedName("display_duration")
    val displayDuration: Int = 0,
    @SerializedName("max_display_count")
    val maxDisplayCount: Int = 1,
    @SerializedName("display_frequency")
    val displayFrequency: String = "always",
)
