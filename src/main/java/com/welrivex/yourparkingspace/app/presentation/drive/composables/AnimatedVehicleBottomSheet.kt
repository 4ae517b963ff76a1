/*
 * Shows a white sheet with rounded top corners that slides up from below when visible becomes true
 * and back down when it turns false. The public composable wraps the private sheet in
 * AnimatedVisibility, giving the outer modifier to the animation and bottomSheetModifier plus
 * cornerSize to the sheet. The sheet lays out the caller's content in a column and strokes a thin
 * green gradient outline along its top edge only, with arcs of the same radius as the background
 * corners.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R

/**
 * cornerSize is in dp and sets both the background corner radius and the outline arc radius.
 */
@Composable
fun AnimatedVehicleBottomSheet(
    visible: Boolean,
    modifier: Modifier = Modifier,
    bottomSheetModifier: Modifier = Modifier,
    cornerSize: Int = 8,
    content: @Composable ColumnScope.() -> Unit
) {
    // Offsets equal to the full content height start and end the sheet just below its own bounds,
    // so it enters and leaves from the bottom.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> fullHeight }
        ),
        exit = slideOutVertically(
            targetOffsetY = { fullHeight -> fullHeight }
        )
    ) {
        VehicleBottomSheet(
            modifier = bottomSheetModifier,
            cornerSize = cornerSize,
            content = content
        )
    }
}

@Composable
private fun VehicleBottomSheet(
    modifier: Modifier = Modifier,
    cornerSize: Int = 8,
    content: @Composable ColumnScope.() -> Unit
) {
    val green = colorResource(R.color.green2DC98A)
    // The green fades to 30% alpha at both ends and is fully opaque in the middle.
    val gradientBrush = Brush.horizontalGradient(
        colorStops = arrayOf(
            0f to green.copy(alpha = 0.3f),
            0.5f to green,
            1f to green.copy(alpha = 0.3f)
        )
    )

    // Draws the gradient outline along the rounded top edge of the sheet
    val drawBorder = remember<DrawScope.() -> Unit>(cornerSize, gradientBrush) {
        {
            // Both values are the corner radius r in pixels; for example, cornerSize 8 at density
            // 2 gives r = 16px, so each arc's bounding square is 32px wide.
            val cornerWidth = cornerSize.dp.toPx()
            val arcSize = cornerSize.dp.toPx()
            val path = Path().apply {
                moveTo(0f, cornerWidth)
                // Sweeps the oval centered at (r, r) from 180 to 270 degrees, tracing the top-left
                // corner from (0, r) up to (r, 0).
                arcTo(
                    Rect(Offset(cornerWidth, cornerWidth), arcSize),
                    180f,
                    90f,
                    true
                )
                lineTo(size.width - cornerWidth, 0f)
                // Traces the top-right corner from (width − r, 0) down to (width, r), where the
                // line ended; the sides and bottom are never stroked.
                arcTo(
                    Rect(Offset(size.width - cornerWidth, cornerWidth), arcSize),
                    270f,
                    90f,
                    true
                )
            }
            // A stroke width equal to density is 1dp in pixels.
            drawPath(path, gradientBrush, style = Stroke(width = density))
        }
    }

    // Because drawBehind comes after background, the outline is painted over the white fill but
    // beneath the content.
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(topStart = cornerSize.dp, topEnd = cornerSize.dp))
            .drawBehind(drawBorder),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * Renders the sheet with empty content and no slide animation.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewVehicleBottomSheet() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VehicleBottomSheet {}
    }
}
