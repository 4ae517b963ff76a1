/*
 * Draws the white logo drawable over a filled square so the mark stays visible on any surface
 * behind it. The side defaults to 48 dp, and the fill defaults to a color resource read when the
 * composable runs.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * A dedicated icon for the YPS Logo.
 */
@Composable
fun YpsLogoIcon(
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    backgroundColor: Color = colorResource(id = R.color.primary2DC98A)
) {
    // Size comes before background so the fill covers exactly the sized box, while anything in the
    // caller's modifier, such as padding, is applied outside that box.
    Image(
        painter = painterResource(id = R.drawable.yps_logo_white),
        contentDescription = null, // Decorative
        modifier = modifier
            .size(size)
            .background(backgroundColor)
    )
}

/**
 * showBackground puts a plain backdrop behind the filled square in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun YpsLogoPreview() {
    YpsLogoIcon()
}
