/*
 * Builds a full-width clickable list row in Compose, made of a leading icon, a text label that
 * fills the remaining space, and trailing content. The two convenience overloads lead into the
 * slot-based one. The drawable-resource overload wraps its id in a 24dp image and hands it to the
 * icon-lambda overload. That overload turns showChevron into a trailing slot that draws either the
 * chevron or nothing. Only the slot overload handles layout, clicks and ripple. The private
 * helpers fix the image size and text styling.
 */
package com.welrivex.yourparkingspace.ui.compose

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Even when showChevron is false and the trailing slot is empty, the 12dp spacer before it is
 * still laid out.
 */
@Composable
fun ListItemButton(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 24.dp,
    backgroundColor: Color = Color.White,
    enabled: Boolean = true,
    onClick: () -> Unit,
    icon: @Composable RowScope.() -> Unit,
    text: String,
    showChevron: Boolean = false,
) = ListItemButton(
    modifier = modifier,
    horizontalPadding = horizontalPadding,
    backgroundColor = backgroundColor,
    enabled = enabled,
    onClick = onClick,
    leadingIcon = icon,
    text = text,
    trailingIcon = {
        if (showChevron) {
            ListItemButtonChevron()
        }
    },
)

/**
 * The resource id is not checked here; painterResource resolves it during composition.
 */
@Composable
fun ListItemButton(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 24.dp,
    backgroundColor: Color = Color.White,
    enabled: Boolean = true,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    text: String,
    showChevron: Boolean = false,
) = ListItemButton(
    modifier = modifier,
    horizontalPadding = horizontalPadding,
    backgroundColor = backgroundColor,
    enabled = enabled,
    onClick = onClick,
    icon = { ListItemButtonImage(iconRes = iconRes) },
    text = text,
    showChevron = showChevron
)

@SuppressLint("RestrictedApi")
@Composable
fun ListItemButton(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 24.dp,
    backgroundColor: Color = Color.White,
    enabled: Boolean = true,
    onClick: () -> Unit,
    leadingIcon: @Composable RowScope.() -> Unit,
    text: String,
    trailingIcon: @Composable RowScope.() -> Unit,
) {

    // remember keeps one interaction source across recompositions, so the pressed state that
    // drives the ripple is not reset on each recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // clickable comes before background and padding in the chain, so the touch target and ripple
    // cover the whole row, including its horizontal padding; with enabled false the row ignores
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = enabled,
                onClick = onClick
            )
            .background(color = backgroundColor)
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        leadingIcon()

        Spacer(modifier = Modifier.width(22.dp))

        // weight(1f) gives the text whatever width the other children leave, which pins the
        // trailing slot to the end edge. For example, on a 360dp-wide row with default padding, a
        // 24dp icon and an empty trailing slot, the text gets 360 - 48 - 24 - 22 - 12 = 254dp. The
        // 17dp vertical padding sets the row height around the text.
        ListItemButtonText(
            modifier = Modifier.weight(1f).padding(vertical = 17.dp),
            text = text
        )

        Spacer(modifier = Modifier.width(12.dp))

        trailingIcon()
    }
}

@Composable
private fun ListItemButtonImage(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
) {
    // A null contentDescription leaves the icon without an accessibility label, so only the text
    // is announced.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = modifier.size(24.dp)
    )
}

@Composable
private fun ListItemButtonText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = colorResource(id = R.color.neutral003E52),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * No size modifier is applied to the chevron, so it draws at its drawable's intrinsic size unless
 * a caller passes one.
 */
@Composable
private fun ListItemButtonChevron(
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Each preview calls a different overload: resource id with chevron, icon lambda without chevron,
 * and both slots set directly.
 */
@Preview(showBackground = true)
@Composable
private fun ListItemButtonPreviewWithIconResAndChevron() {
    ListItemButton(
        onClick = {},
        iconRes = R.drawable.ic_charge_point,
        text = "Example button w/ icon & chevron",
        showChevron = true,
    )
}

@Preview(showBackground = true)
@Composable
private fun ListItemButtonPreviewWithCustomIconAndNoChevron() {
    ListItemButton(
        onClick = {},
        icon = { Text(text = "Custom icon!") },
        text = "Example button w/ custom icon & no chevron",
        showChevron = false,
    )
}

@Preview(showBackground = true)
@Composable
private fun ListItemButtonPreviewCustomStartAndEndIcons() {
    ListItemButton(
        onClick = {},
        leadingIcon = { Text(text = "CUSTOM START") },
        text = "Example button w/ custom start & end icons",
        trailingIcon = { Text(text = "CUSTOM END!") },
    )
}
