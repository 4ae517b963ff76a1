/*
 * Draws the green logo drawable as a square image whose side defaults to 48 dp, with a preview
 * that shows it at that default.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * A dedicated icon for the YPS Logo in green.
 */
@Composable
fun YpsLogoGreenIcon(
    modifier: Modifier = Modifier,
    size: Dp = 48.dp
) {
    // The null content description keeps accessibility services from announcing the image, and the
    // size is appended after the caller's modifier.
    Image(
        painter = painterResource(id = R.drawable.yps_logo_green),
        contentDescription = null, // Decorative
        modifier = modifier.size(size)
    )
}

@Preview(showBackground = true)
@Composable
private fun YpsLogoGreenPreview() {
    YpsLogoGreenIcon()
}
