/*
 * Shows the extras drawable as a plain Image instead of going through YpsIcon, so no tint is
 * applied and the drawable keeps its own colours.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.welrivex.yourparkingspace.ui.utils.UiConstants
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * iconSize sets both width and height, and the null contentDescription marks the image as
 * decorative for accessibility services.
 */
@Composable
fun YpsExtrasIcon(iconSize: Dp = UiConstants.DEFAULT_ICON_SIZE) =
    Image(
        painter = painterResource(id = R.drawable.ic_extras_icon),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
    )

@Preview
@Composable
fun ExtrasIconPreview() {
    YpsExtrasIcon()
}
