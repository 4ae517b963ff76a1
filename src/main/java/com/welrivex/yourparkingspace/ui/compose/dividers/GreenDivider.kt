/*
 * Draws a Material divider in the green primary color, with callers controlling only layout
 * through the modifier.
 */
package com.welrivex.yourparkingspace.ui.compose.dividers

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun GreenDivider(
    modifier: Modifier = Modifier
) {
    // The color is resolved from resources during composition, so it follows
    // configuration-specific color values.
    Divider(
        modifier = modifier,
        color = colorResource(R.color.primary2DC98A)
    )
}
