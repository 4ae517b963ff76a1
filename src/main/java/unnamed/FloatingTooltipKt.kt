/*
 * Draws a floating tooltip beside an anchor view: a small red triangle pointer and a red card
 * holding a title, a close icon, body text and a "got it" action. FloatingTooltip renders only
 * when the tooltip's type is Floating. It passes the anchor's size and offset to a custom Layout,
 * which places the pointer, always the first child, against the anchor. The card goes on the
 * pointer's far side, 12dp from the left or right screen edge depending on the orientation's
 * alignment. Both close controls report a TooltipCloseReason through one callback, so the caller
 * decides how the tooltip is removed.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipCloseReason
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType

/**
 * Black with alpha 0 is fully transparent, so anything filled with it leaves the content beneath
 * visible.
 */
val DefaultTooltipBrush = Color.Black.copy(alpha = 0f)

@Composable
fun FloatingTooltip(
    tooltip: Tooltip,
    orientation: TooltipOrientation,
    clearCurrentTooltip: (reason: TooltipCloseReason) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any other tooltip type makes the safe cast yield null, and the function returns without
    // emitting anything.
    val floatingTooltip = tooltip.tooltipType as? TooltipType.Floating ?: return

    PositionFloatingComposable(
        modifier = modifier,
        size = tooltip.view.size,
        offset = tooltip.view.offset,
        orientation = orientation,
    ) {
        // Child order matters: PositionFloatingComposable treats index 0 as the pointer and
        // positions every later child as the card.
        TooltipPointer(position = orientation.pointer)
        FloatingTooltipBox(
            title = stringResource(id = floatingTooltip.title),
            body = stringResource(id = floatingTooltip.body),
            onClose = { clearCurrentTooltip(it) },
        )
    }
}

/**
 * Lays out the card content: a header row with the title and a close icon, the body, then a
 * right-aligned "got it" action. Each control closes the tooltip with its own reason.
 */
@Composable
private fun FloatingTooltipBox(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    onClose: (reason: TooltipCloseReason) -> Unit,
) {
    // Shadow and background come before the padding in the chain, so the 10dp padding falls inside
    // the red rounded card. zIndex 10 keeps the card beneath the pointer's 110 where they overlap.
    Column(
        modifier = modifier
            .fillMaxWidth(0.8f)
            .height(IntrinsicSize.Max)
            .shadow(5.dp)
            .background(Color.Red, RoundedCornerShape(10.dp))
            .zIndex(10f)
            .then(modifier.padding(10.dp))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = title,
                color = Color.Black,
                fontSize = 16.sp,
                style = tooltipTextStyle
            )
            // Tapping the close icon reports Cancel, while the "got it" text below reports GotIt.
            // The caller can tell the two apart only by this reason.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = title,
                modifier = Modifier
                    .clickable { onClose(TooltipCloseReason.Cancel) }
                    .size(14.dp),
                tint = colorResource(id = R.color.tooltip_text)
            )
        }
        Text(
            text = body,
            color = colorResource(id = R.color.tooltip_text),
            fontSize = 14.sp,
            fontFamily = bodyFontFamily
        )
        Text(
            text = stringResource(id = R.string.got_it),
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 8.dp)
                .clickable { onClose(TooltipCloseReason.GotIt) },
            color = colorResource(id = R.color.tooltip_action),
            fontSize = 16.sp,
            style = tooltipTextStyle
        )
    }
}

/**
 * Places the children using the anchor's offset directly as coordinates in this layout's own
 * space. The reported size, widest child by summed heights, does not limit where the children are
 * placed.
 */
@Composable
private fun PositionFloatingComposable(
    modifier: Modifier = Modifier,
    size: IntSize,
    offset: Offset,
    orientation: TooltipOrientation,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The screen width in pixels is needed for End alignment. For example, at density 2 a 360dp
    // screen is 720px, so a 576px card gets x = 720 - 576 - 24 = 120.
    val screenWidth = density.run {
        LocalConfiguration.current.screenWidthDp.dp.toPx()
    }
    // Both paddings are truncated to whole pixels, because placement takes Int coordinates.
    val horizontalPadding = density.run { 12.dp.toPx() }.toInt()
    val verticalPadding = density.run { 1.dp.toPx() }.toInt()
    val offsetY = offset.y.toInt()
    val offsetX = offset.x.toInt()

    Layout(
        content = content,
        modifier = modifier,
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val totalHeight = placeables.sumOf { it.height }
        val maxWidth = placeables.maxOf { it.width }
        if (orientation.pointer == TooltipPointerPosition.Above) {
            // Pointer sits under the anchor, the box below the pointer
            layout(maxWidth, totalHeight) {
                // Example at density 2 with an anchor at y 200 that is 40px tall and a 20px
                // pointer. The pointer is placed at 200 + 40 + 2 = 242, then y becomes 200 + 20 +
                // 40 = 260, which is the card's top.
                var y = offsetY
                placeables.forEachIndexed { index, placeable ->
                    when {
                        index == 0 -> {
                            // The pointer's left edge, not its centre, sits at the anchor's
                            // horizontal midpoint.
                            placeable.place(
                                x = offsetX + size.width / 2,
                                y = size.height + y + verticalPadding
                            )
                            y += placeable.height + size.height
                        }
                        orientation.alignment == TooltipAlignment.Start -> {
                            placeable.place(
                                x = horizontalPadding,
                                y = y
                            )
                        }
                        else -> {
                            placeable.place(
                                x = screenWidth.toInt() - placeable.width - horizontalPadding,
                                y = y
                            )
                        }
                    }
                }
            }
        } else {
            // Pointer sits above the anchor, the box above the pointer
            layout(maxWidth, totalHeight) {
                placeables.forEachIndexed { index, placeable ->
                    when {
                        // The pointer's top is 1dp above the anchor's top edge. The card is then
                        // stacked upward from that same line.
                        index == 0 -> {
                            placeable.place(
                                x = offsetX + size.width / 2,
                                y = offsetY - verticalPadding
                            )
                        }
                        orientation.alignment == TooltipAlignment.Start -> {
                            // The box's bottom edge sits on the pointer's top, both placed from
                            // offsetY.
                            placeable.place(
                                x = horizontalPadding,
                                y = offsetY - verticalPadding - placeable.height
                            )
                        }
                        else -> {
                            placeable.place(
                                x = screenWidth.toInt() - placeable.width - horizontalPadding,
                                y = offsetY - verticalPadding - placeable.height
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a 10dp red triangle whose shape depends on the pointer position. zIndex 110 draws it over
 * the card, its sibling in the layout.
 */
@Composable
private fun TooltipPointer(
    modifier: Modifier = Modifier,
    position: TooltipPointerPosition,
) {
    val triangleWidth = 10.dp
    Canvas(modifier.size(triangleWidth).zIndex(110f)) {
        val triangleWidthPx = triangleWidth.toPx()
        val trianglePath = androidx.compose.ui.graphics.Path()
        when (position) {
            // For Above, the apex is at the top centre and the base runs along the bottom edge, so
            // the triangle points up at the anchor above it.
            TooltipPointerPosition.Above -> {
                trianglePath.apply {
                    moveTo(triangleWidthPx / 2f, 0f)
                    lineTo(triangleWidthPx, triangleWidthPx)
                    lineTo(0f, triangleWidthPx)
                }
            }

            else -> {
                // For any other position, the triangle points down and fills only the top half of
                // the canvas, with its tip at the centre.
                trianglePath.apply {
                    moveTo(0f, 0f)
                    lineTo(triangleWidthPx / 2, triangleWidthPx / 2)
                    lineTo(triangleWidthPx, 0f)
                }
            }
        }

        drawPath(
            trianglePath,
            color = Color.Red
        )
    }
}
