/*
 * Shows a parking space in one row: a 56 dp image on the left, then its title and address stacked
 * in a column on the right. The public composable picks between a bundled drawable and a remotely
 * loaded image, and hands text styling to two private helpers. Preview functions render it with
 * the example booking data.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.booking.Address
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

/**
 * A null title or address leaves out that line of text, so the column can hold zero, one or two
 * entries.
 */
@Composable
fun BookingSpaceImageAndTitleSection(
    spaceTitle: String?,
    spaceAddress: Address?,
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fall back to a placeholder icon when no space image is available
        if (imageUrl.isNullOrBlank()) {
            Image(
                painter = painterResource(R.drawable.ic_list_space),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )
        } else {
            // The image is kept at the same 56 dp as the placeholder so the row's height and the
            // text position do not shift between the two branches; the clip rounds its corners by
            // 2 dp.
            YpsAsyncImage(
                imageUrl = imageUrl,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(2.dp))
            )
        }

        // Fixed 12 dp gap between the image and the text column.
        Spacer(modifier = Modifier.width(12.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            spaceTitle?.let { SpaceTitleText(it) }
            // The 8 dp spacer is inside this block, so no gap appears when the address is null.
            // When the title is null but the address is present, the spacer still adds 8 dp above
            // the address.
            spaceAddress?.let {
                Spacer(modifier = Modifier.height(8.dp))
                SpaceAddressText(it.singleLine())
            }
        }
    }

}

/**
 * Title style: 16 sp bold text in the primary colour resource.
 */
@Composable
private fun SpaceTitleText(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.primary101921),
        fontSize = 16.sp,
        style = montBold,
    )
}

/**
 * Address style: 14 sp text in the neutral colour resource with the Soleil family.
 */
@Composable
private fun SpaceAddressText(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * Every preview passes a null image URL, so only the placeholder-icon branch is rendered in
 * previews.
 */
@Preview
@Composable
private fun BookingDetailsHeaderPreview() {
    BookingSpaceImageAndTitleSection(
        spaceTitle = Booking.Example.space?.title,
        spaceAddress = Booking.Example.space?.address,
        imageUrl = null,
    )
}

@Preview
@Composable
private fun BookingDetailsHeaderAirportPreview() {
    BookingSpaceImageAndTitleSection(
        spaceTitle = Booking.Example.space?.title,
        spaceAddress = Booking.Example.space?.address,
        imageUrl = null,
    )
}

@Preview
@Composable
private fun BookingDetailsHeaderCancelledPreview() {
    BookingSpaceImageAndTitleSection(
        spaceTitle = Booking.Example.space?.title,
        spaceAddress = Booking.Example.space?.address,
        imageUrl = null,
    )
}
