/*
 * Amber form of YpsBanner: it passes modifier, text, visible and onClick through unchanged, fixing
 * the background to the secondary amber resource and the text to white.
 */
package com.welrivex.yourparkingspace.ui.compose.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

@Composable
fun YpsWarningBanner(
    modifier: Modifier = Modifier,
    text: String,
    visible: Boolean,
    onClick: () -> Unit
) {
    YpsBanner(
        modifier = modifier,
        text = text,
        visible = visible,
        backgroundColor = colorResource(id = com.welrivex.yourparkingspace.uicomponents.R.color.secondaryFBB407),
        textColor = Color.White,
        onClick = onClick
    )
}
