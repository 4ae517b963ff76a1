/*
 * Shows a full-width, centered line of text on a colored strip that expands and collapses
 * vertically as visible changes, and reports taps through onClick; the error and warning banners
 * reuse it with only a different background color.
 */
package com.welrivex.yourparkingspace.ui.compose.banners

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun YpsBanner(
    modifier: Modifier = Modifier,
    text: String,
    visible: Boolean,
    backgroundColor: Color = colorResource(id = com.welrivex.yourparkingspace.uicomponents.R.color.secondary259AE5),
    textColor: Color = Color.White,
    onClick: () -> Unit
) {
    // Once the exit animation ends, the text leaves composition, so a hidden banner takes no taps.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Text(
            text = text,
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .background(backgroundColor)
                .padding(8.dp),
            color = textColor,
            textAlign = TextAlign.Center
        )
    }
}
