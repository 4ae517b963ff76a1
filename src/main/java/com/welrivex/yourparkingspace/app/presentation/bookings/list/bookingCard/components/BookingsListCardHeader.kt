/*
 * Draws the header of a booking card: a 68dp square picture with a one-line caption along its
 * bottom edge, and to its right a column with the header and price on a wrapping row above the
 * space title. The caller passes in ready-made strings and flags, and the picture comes from the
 * MPP drawable, a remote URL or the app logo, tried in that order. The previews build a
 * BookingsListCardState from example bookings and pass its fields straight in, setting the MPP
 * flag by hand.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.BookingsListCardState
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsLogoIcon
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun BookingsListCardHeader(
    imageUrl: String?,
    imageOverlayText: String,
    headerText: String,
    bookingPriceText: AnnotatedString,
    spaceTitleText: String,
    isMppBooking: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        SpaceImage(
            overlayText = imageOverlayText,
            imageUrl = imageUrl,
            isMppBooking = isMppBooking,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With SpaceBetween, the header sits at the left and the price at the right edge when
            // both fit on one line; if together they are too wide, the price wraps onto a second
            // line.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisAlignment = MainAxisAlignment.SpaceBetween,
            ) {
                // This end padding adds to the 6dp that HeaderText puts on itself, so the header
                // keeps 12dp from the price when they share a line.
                HeaderText(
                    headerText,
                    modifier = Modifier.padding(end = 6.dp),
                )

                PriceText(bookingPriceText)
            }
            Spacer(modifier = Modifier.height(6.dp))
            SpaceTitle(spaceTitleText)
        }
    }
}

@Composable
private fun SpaceImage(
    overlayText: String,
    imageUrl: String?,
    isMppBooking: Boolean,
) {
    Box(
        modifier = Modifier
            .size(68.dp)
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The branches are checked in order, so an MPP booking shows the drawable even when
        // imageUrl is set. For example, isMppBooking false with imageUrl "   " fails the blank
        // check and shows the logo.
        when {
            isMppBooking -> {
                Image(
                    painter = painterResource(id = com.welrivex.yourparkingspace.app.R.drawable.ic_cambridge_council),
                    contentDescription = null,
                    modifier = Modifier.size(68.dp),
                )
            }
            // The null test lets imageUrl be used as a non-null String here. A blank or
            // whitespace-only URL counts as no image and falls through to the logo.
            imageUrl != null && imageUrl.isNotBlank() -> {
                YpsAsyncImage(
                    imageUrl = imageUrl,
                    modifier = Modifier.size(68.dp),
                )
            }
            else -> {
                YpsLogoIcon(size = 68.dp)
            }
        }
        // The overlay is declared after the image, so the Box draws it on top, and BottomCenter
        // places it on the bottom edge. The Box's clip rounds the corners of both image and
        // caption.
        SpaceImageTextOverlay(overlayText)
    }
}

/**
 * The modifier parameter takes the caller's extra layout, and the built-in end padding is applied
 * after it.
 */
@Composable
private fun HeaderText(
    text: String,
    modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.padding(end = 6.dp),
        color = colorResource(id = R.color.neutral8AA4B3),
        fontSize = 13.sp,
        text = text,
        style = soleilBold,
    )
}

@Composable
private fun PriceText(text: AnnotatedString) {
    // The text is an AnnotatedString, so spans inside it can style parts of the price. The colour
    // and font family set here apply only where a span does not override them.
    Text(
        color = colorResource(id = R.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
        text = text,
    )
}

@Composable
private fun SpaceImageTextOverlay(text: String) {
    // alpha comes before background, so the white backing and the text are both drawn at 90%
    // opacity and the image shows faintly through. fillMaxWidth ties the width to the 68dp box, so
    // longer captions are cut to one line with an ellipsis.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(.9f)
            .background(Color.White)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        text = text,
        color = colorResource(id = R.color.primary101921),
        textAlign = TextAlign.Center,
        fontSize = 11.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = soleilBold,
    )
}

@Composable
private fun SpaceTitle(name: String) {
    // Color.Unspecified makes the colour come from montBold, or from the surrounding content
    // colour if that style sets none.
    Text(
        color = Color.Unspecified,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        text = name,
        style = montBold,
    )
}

@Composable
@Preview
private fun BookingsListCardHeaderPreview() {
    // Each preview builds its state with BookingsListType.PAST and passes isMppBooking separately,
    // because the flag is not read from the state.
    BookingsListCardState(
        booking = Booking.Example,
        bookingsListType = BookingsListType.PAST,
    ).let { state ->
        BookingsListCardHeader(
            imageUrl = state.imageUrl,
            imageOverlayText = state.imageOverlayText,
            headerText = state.headerText,
            bookingPriceText = state.bookingPriceText,
            spaceTitleText = state.spaceTitleText,
            isMppBooking = false,
        )
    }
}

@Composable
@Preview
private fun BookingsListCardBilledMonthlyPreview() {
    BookingsListCardState(
        booking = Booking.ExampleBilledMonthly,
        bookingsListType = BookingsListType.PAST,
    ).let { state ->
        BookingsListCardHeader(
            imageUrl = state.imageUrl,
            imageOverlayText = state.imageOverlayText,
            headerText = state.headerText,
            bookingPriceText = state.bookingPriceText,
            spaceTitleText = state.spaceTitleText,
            isMppBooking = false,
        )
    }
}

@Composable
@Preview
private fun BookingsListCardBilledQuarterlyPreview() {
    BookingsListCardState(
        booking = Booking.ExampleBilledQuarterly,
        bookingsListType = BookingsListType.PAST,
    ).let { state ->
        BookingsListCardHeader(
            imageUrl = state.imageUrl,
            imageOverlayText = state.imageOverlayText,
            headerText = state.headerText,
            bookingPriceText = state.bookingPriceText,
            spaceTitleText = state.spaceTitleText,
            isMppBooking = false,
        )
    }
}

@Composable
@Preview
private fun BookingsListCardHeaderMppPreview() {
    // This is the only preview that sets isMppBooking true, so the drawable replaces whatever
    // image the example booking would give.
    BookingsListCardState(
        booking = Booking.ExampleMpp,
        bookingsListType = BookingsListType.PAST,
    ).let { state ->
        BookingsListCardHeader(
            imageUrl = state.imageUrl,
            imageOverlayText = state.imageOverlayText,
            headerText = state.headerText,
            bookingPriceText = state.bookingPriceText,
            spaceTitleText = state.spaceTitleText,
            isMppBooking = true,
        )
    }
}
