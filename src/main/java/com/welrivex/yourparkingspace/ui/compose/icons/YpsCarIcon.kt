/*
 * Shows the car drawable through the shared YpsIcon wrapper, with a neutral tint and the shared
 * default icon size unless the caller overrides tint, size or contentDescription.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.ui.utils.UiConstants
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Every argument is passed unchanged to YpsIcon, which does the drawing.
 */
@Composable
fun YpsCarIcon(
    tint: Color = colorResource(id = R.color.neutral8AA4B3),
    size: Dp = UiConstants.DEFAULT_ICON_SIZE,
    contentDescription: String? = null
) {
    YpsIcon(
        iconId = R.drawable.ic_car,
        size = size,
        tint = tint,
        contentDescription = contentDescription
    )
}

@Preview
@Composable
private fun YpsChevronRightPreview() {
    YpsChevronRightIcon()
}
