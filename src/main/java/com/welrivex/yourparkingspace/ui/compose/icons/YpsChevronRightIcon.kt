/*
 * Draws the chevron-right drawable through YpsIcon, with the primary colour resource as the
 * default tint and the shared default icon size.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.welrivex.yourparkingspace.ui.utils.UiConstants
import com.welrivex.yourparkingspace.uicomponents.R
import androidx.compose.ui.unit.Dp

/**
 * tint is a non-null Color, so YpsIcon always takes its tinted branch for this icon.
 */
@Composable
fun YpsChevronRightIcon(
    tint: Color = colorResource(R.color.primary1DA970),
    size: Dp = UiConstants.DEFAULT_ICON_SIZE,
    contentDescription: String? = null
) = YpsIcon(R.drawable.ic_chevron_right, size, tint, contentDescription)

@Preview
@Composable
private fun YpsChevronRightIconPreview() = YpsChevronRightIcon()
