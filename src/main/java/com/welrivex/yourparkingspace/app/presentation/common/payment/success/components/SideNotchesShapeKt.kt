/*
 * Builds a closed outline whose left and right edges are each replaced by an inward half-circle
 * with radius half the height, for use as a shape.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

// Outline of the given size with a half-circle notch cut into each side edge.
fun drawNotchesPath(size: Size): Path {
    // For a 200×40 size both radii are 20, so the notches reach x=20 and x=180.
    val offset = size.height / 2
    val cornerOffset = size.height / 2

    return Path().apply {
        reset()
        // On the empty path this starts at (0,0) and sweeps clockwise from top to bottom, bulging
        // inward.
        arcTo(
            Rect(
                left = -cornerOffset,
                top = 0f,
                right = cornerOffset,
                bottom = size.height
            ),
            -90f,
            180f,
            false
        )

        lineTo(size.width, size.height)

        // Centred on the right edge, running from bottom back up to top.
        arcTo(
            Rect(
                left = size.width - offset,
                top = 0f,
                right = size.width + offset,
                bottom = size.height
            ),
            90f,
            180f,
            false
        )

        lineTo(0f, 0f)
        close()
    }
}
