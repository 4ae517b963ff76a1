/*
 * Shared renderer that the tinted icon wrappers in this package delegate to, drawing a drawable
 * resource as a Material Icon in a square of the given size.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.welrivex.yourparkingspace.ui.utils.UiConstants
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * iconId must be a drawable resource id; size sets width and height alike.
 */
@Composable
fun YpsIcon(
    iconId: Int,
    size: Dp = UiConstants.DEFAULT_ICON_SIZE,
    tint: Color? = null,
    contentDescription: String? = null
) {
    // One value drives both dimensions, so passing 24.dp gives a 24 by 24 icon.
    val modifier = Modifier.size(size)
    // When tint is null, Icon is called without a tint argument, so Material's default tint from
    // the local content colour applies rather than no tint at all.
    if (tint != null) Icon(painterResource(iconId), contentDescription, modifier, tint)
    else Icon(painterResource(iconId), contentDescription, modifier)
}

@Preview
@Composable
private fun YpsIconPreview() {
    YpsIcon(R.drawable.ic_cancel, tint = colorResource(id = R.color.green2DC98A))
}
