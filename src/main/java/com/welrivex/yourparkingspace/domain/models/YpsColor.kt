package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.compose.ui.graphics.Color

@Parcelize
data class YpsColor(
    val red: Float,
    val green: Float,
    val blue: Float,
    val alpha: Float,
) : Parcelable {
    /**
     * Channels are passed in red, green, blue, alpha order.
     */
    fun toColor(): Color {
        return Color(red, green, blue, alpha)
    }
}
