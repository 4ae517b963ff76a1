package com.welrivex.yourparkingspace.data.tooltips.models

import androidx.compose.ui.graphics.Color
import unnamed.mN

/**
 * Floating holds Int title and body, while Promotional holds literal strings, so only Promotional
 * carries ready text.
 */
sealed class TooltipType {
    data class Floating(val title: Int, val body: Int) : TooltipType()
    object Inline : TooltipType()
    /**
     * Every field has a default, so allTooltips can use Promotional() with no arguments for
     * BOOKING_PROMOTION.
     */
    data class Promotional(
        val title: String = "",
        val body: String = "",
        val linkUrl: String? = null,
        val imageUrl: String? = null,
        val linkText: String? = null,
        val textColor: Color = Color(mN.b.a().toULong()),
        val headerTextColor: Color = Color(mN.b.a().toULong()),
        val backgroundColor: Color = Color(mN.b.i().toULong()),
        val cancelButtonColor: Color = Color(mN.b.a().toULong()),
        val linkTextColor: Color = Color(mN.b.i().toULong()),
        val linkBackgroundColor: Color = Color(mN.b.a().toULong())
    ) : TooltipType()
}
