/*
 * Shows the info drawable as an untinted Image that runs onClick when it is tapped.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * clickable is appended after the caller's modifier, so a size the caller sets also bounds the tap
 * area, and the null contentDescription leaves the image without a spoken label.
 */
@Composable
fun YpsInfoIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) =
    Image(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        modifier = modifier.clickable(onClick = onClick)
    )

@Preview
@Composable
private fun YpsInfoIconPreview() {
    YpsInfoIcon(onClick = {})
}
