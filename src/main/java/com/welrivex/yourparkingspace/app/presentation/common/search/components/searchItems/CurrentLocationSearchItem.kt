/*
 * Shows a full-width, tappable row with a pin thumbnail tinted by the caller's color resource,
 * followed by a bold "current location" label; taps go to the caller's onClick, and a preview
 * renders one sample.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsPinThumbnail
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun CurrentLocationSearchItem(
    thumbnailColorRes: Int,
    onClick: () -> Unit
) {
    // Padding comes before clickable, so the 8dp vertical band sits outside the tap and ripple
    // area.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // thumbnailColorRes must be a valid color resource id, since colorResource resolves it
        // here.
        YpsPinThumbnail(32.dp, 6.dp, colorResource(id = thumbnailColorRes))
        // The label comes from the app module's R, while the text color comes from the base
        // module's R imported above.
        Text(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.current_location_text),
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            style = soleilBold
        )
    }
}

@Preview
@Composable
fun CurrentLocationSearchItemPreview() {
    // The empty lambda makes taps do nothing in the preview.
    CurrentLocationSearchItem(R.color.primary49D69D) {
    }
}
