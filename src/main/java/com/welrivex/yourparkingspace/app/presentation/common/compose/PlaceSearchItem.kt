/*
 * Renders one tappable search result row: a colored pin thumbnail, then a bold title stacked above
 * a smaller address line. PlaceSearchItem builds the row and hands each text line to its own
 * private composable. A preview shows the row with sample data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.compose

import androidx.annotation.ColorRes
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
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * thumbnailColorRes is a color resource id resolved with colorResource at composition, and the
 * trailing onClick fires on taps anywhere in the row.
 */
@Composable
fun PlaceSearchItem(
    title: String,
    address: String,
    @ColorRes thumbnailColorRes: Int = R.color.primary2DC98A,
    onClick: () -> Unit
) {
    // Padding is applied before clickable, so the 8dp above and below lies outside the tap and
    // ripple area.
    Row(
        Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        YpsPinThumbnail(32.dp, 6.dp, colorResource(thumbnailColorRes))

        // The 16dp start padding separates the text from the thumbnail, and the row centers this
        // column vertically.
        Column(
            Modifier.padding(start = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            PlaceTitleText(title)

            PlaceAddressText(address)
        }

    }
}

/**
 * The explicit color and fontSize parameters take precedence over the values in the soleilBold
 * style.
 */
@Composable
private fun PlaceTitleText(placeTitle: String) {
    Text(
        placeTitle,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        style = soleilBold
    )
}

/**
 * Sets only the font family, so the rest of the ambient text style still applies.
 */
@Composable
private fun PlaceAddressText(address: String) {
    Text(
        address,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )

}

/**
 * The third argument replaces the default thumbnail color, and the empty trailing lambda ignores
 * clicks.
 */
@Preview(showBackground = true)
@Composable
private fun PlaceSearchItemPreview() {
    PlaceSearchItem(
        "Example Title",
        "96 Example Avenue Example City AB12 ABC",
        R.color.primary49D69D,
    ) {}
}
