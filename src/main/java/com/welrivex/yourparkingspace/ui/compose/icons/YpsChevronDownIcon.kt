/*
 * Shows the chevron-down drawable through YpsIcon; by default it uses the green primary tint, not
 * the neutral tint of the calendar and car icons.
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
 * A tint passed by the caller replaces the primary default; size and contentDescription go
 * straight to YpsIcon.
 */
@Composable
fun YpsChevronDownIcon(
    tint: Color = colorResource(id = R.color.primary1DA970),
    size: Dp = UiConstants.DEFAULT_ICON_SIZE,
    contentDescription: String? = null
) {
    YpsIcon(
        iconId = R.drawable.ic_chevron_down,
        size = size,
        tint = tint,
        contentDescription = contentDescription
    )
}

/**
 * Renders with defaults only, showing the primary tint at the default icon size.
 */
@Preview
@Composable
private fun YpsChevronDownIconPreview() {
    YpsChevronDownIcon()
}
