/*
 * Holds screen offset, size and visibility; the defaults describe a hidden, zero-sized view at the
 * origin.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

data class TooltipView(
    val offset: Offset = Offset.Zero,
    val size: IntSize = IntSize(0, 0),
    val isVisible: Boolean = false
)
