/*
 * Renders one place result in a search list as a clickable row: a coloured pin thumbnail on the
 * left, and the place title stacked above its address on the right. PlaceSearchItem reads the
 * title and address from the item and passes each to a private text composable that fixes its
 * font, size and colour. The caller supplies the thumbnail background as a colour resource and
 * handles taps.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem
import com.welrivex.yourparkingspace.app.presentation.common.thumbnails.YpsPinThumbnail
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * The address is the secondary line, so it is smaller (13sp) and in a muted colour, in the regular
 * weight of the family.
 */
@Composable
private fun PlaceAddressText(
    address: String
) {
    Text(
        text = address,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )
}

/**
 * The title uses the bold style at 14sp, one size above the address, so it reads as the primary
 * line.
 */
@Composable
private fun PlaceTitleText(
    placeTitle: String
) {
    Text(
        text = placeTitle,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        style = soleilBold
    )
}

@Composable
fun PlaceSearchItem(
    item: SearchItem.PlaceResult,
    thumbnailColorRes: Int,
    onClick: () -> Unit
) {
    // Modifiers apply in order, so the 8dp vertical padding sits outside the clickable area; taps
    // and the ripple cover only the inner row, not the gaps between items.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // thumbnailColorRes must be a colour resource id, not a colour value, because it is
        // resolved through colorResource here.
        YpsPinThumbnail(
            size = 32.dp,
            pinPadding = 6.dp,
            backgroundColor = colorResource(id = thumbnailColorRes)
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Column stacks children in call order, so the title always sits above the address.
            PlaceTitleText(placeTitle = item.title)
            PlaceAddressText(address = item.address)
        }
    }
}

/**
 * The preview uses the sample place result and a no-op click handler.
 */
@Preview
@Composable
private fun PlaceSearchItemPreview() {
    PlaceSearchItem(
        item = SearchItem.examplePlaceResult,
        thumbnailColorRes = R.color.primary49D69D,
        onClick = {}
    )
}
