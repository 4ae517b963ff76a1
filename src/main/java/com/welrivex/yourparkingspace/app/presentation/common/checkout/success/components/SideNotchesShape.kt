package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The ticket divider's outline: the full size with a half-circle notch cut into each side edge. */
class SideNotchesShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(drawNotchesPath(size))
}

/** Builds the outline with a half-circle notch cut into the left and right edges. */
fun drawNotchesPath(size: Size): Path {
    // The notch radius is half the height, so each half-circle spans the full edge. For a height
    // of 40, the radius is 20.
    val sideLength = size.height / 2

    return Path().apply {
        reset()
        // Starts at the top of the left edge and sweeps 180° inward to the bottom.
        arcTo(
            rect = Rect(
                left = -sideLength,
                top = 0f,
                right = sideLength,
                bottom = size.height
            ),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        lineTo(size.width, size.height)
        // Starts at the bottom of the right edge and sweeps through 180° inward back to the top.
        arcTo(
            rect = Rect(
                left = size.width - sideLength,
                top = 0f,
                right = size.width + sideLength,
                bottom = size.height
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        lineTo(0f, 0f)
        close()
    }
}
