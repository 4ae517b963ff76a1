/*
 * Shows the calendar drawable through the shared YpsIcon wrapper, with a neutral tint and the
 * shared default icon size unless the caller overrides them.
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
 * Default arguments are evaluated on each call, so the tint resource is resolved during
 * composition.
 */
@Composable
fun YpsCalendarIcon(
    tint: Color = colorResource(id = R.color.neutral8AA4B3),
    size: Dp = UiConstants.DEFAULT_ICON_SIZE,
    contentDescription: String? = null
) {
    YpsIcon(
        iconId = R.drawable.ic_calendar,
        size = size,
        tint = tint,
        contentDescription = contentDescription
    )
}

/**
 * Renders with all defaults, showing the neutral tint at the default icon size.
 */
@Preview
@Composable
private fun YpsCalendarPreview() {
    YpsCalendarIcon()
}
