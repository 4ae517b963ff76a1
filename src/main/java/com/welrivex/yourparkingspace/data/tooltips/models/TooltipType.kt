/*
 * Defines the three ways a tooltip can be presented, as a sealed hierarchy so that a `when` over
 * them can be exhaustive.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

import androidx.compose.ui.graphics.Color

sealed class TooltipType {
    /**
     * Title and body are Int values; `getAllTooltips` passes string resource ids here.
     */
    data class Floating(val title: Int, val body: Int) : TooltipType()
    object Inline : TooltipType()
    /**
     * Every field has a default, so `Promotional()` alone gives empty texts, no link or image, and
     * black on white.
     */
    data class Promotional(
        val title: String = "",
        val body: String = "",
        val linkUrl: String? = null,
        val imageUrl: String? = null,
        val linkText: String? = null,
        val textColor: Color = Color.Black,
        val headerTextColor: Color = Color.Black,
        val backgroundColor: Color = Color.White,
        val cancelButtonColor: Color = Color.Black,
        val linkTextColor: Color = Color.White,
        val linkBackgroundColor: Color = Color.Black
    ) : TooltipType()
}
