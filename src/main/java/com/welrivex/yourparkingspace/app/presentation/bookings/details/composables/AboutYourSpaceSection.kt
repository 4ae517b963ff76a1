/*
 * Builds the "about your space" part of a booking detail screen: a heading label, then one list
 * row per option. getSpaceOptions turns a booking, its list type and the review state into flags
 * and hands them to BookingDetailOptions.getAboutYourSpaceOptions to get the option list.
 * AboutYourSpaceSection renders that list and gives each row the callback that matches its option
 * type. The two functions share no state, so the caller computes the options first and then passes
 * them in.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingDetailOptions
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.ui.compose.YpsListItem
import com.welrivex.yourparkingspace.R as CommonR

/**
 * Stateless: every row action goes back to the caller through one callback per option type, and
 * only the space reviews callback receives data.
 */
@Composable
fun AboutYourSpaceSection(
    options: List<BookingDetailOptions>,
    onGetDirectionsClick: () -> Unit,
    onAccessInformationClick: () -> Unit,
    onAccessHoursClick: () -> Unit,
    onSpaceInformationClick: () -> Unit,
    onLeaveReviewClick: () -> Unit,
    onPricesAndChargeTimesClick: () -> Unit,
    onSpaceReviewsClick: (SpaceDetails) -> Unit,
    onWhatThreeWordsItemClick: () -> Unit,
    onReportSpaceProblemClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {

        CashlessLabel(
            text = stringResource(R.string.booking_detail_about_your_space_label),
            textColor = colorResource(CommonR.color.primary101921),
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Rows follow list order. A runtime text on the option, such as the three-word address,
        // takes precedence over its string resource.
        options.forEach { option ->
            val text = option.text ?: stringResource(option.textResId)

            // Options not matched below get a null onClick. The SpaceReviews case needs a closure
            // because its callback takes the option's SpaceDetails.
            val clickAction: (() -> Unit)? = when (option) {
                is BookingDetailOptions.GetDirection -> onGetDirectionsClick
                is BookingDetailOptions.AccessInformation -> onAccessInformationClick
                is BookingDetailOptions.AccessHours -> onAccessHoursClick
                is BookingDetailOptions.SpaceInformation -> onSpaceInformationClick
                is BookingDetailOptions.WhatThreeWordsItem -> onWhatThreeWordsItemClick
                is BookingDetailOptions.LeaveReview -> onLeaveReviewClick
                is BookingDetailOptions.PricesAndChargeTimes -> onPricesAndChargeTimesClick
                is BookingDetailOptions.SpaceReviews -> remember(onSpaceReviewsClick, option) {
                    {
                        // The lambda is remembered, keyed on the callback and the option, so the
                        // row gets the same instance across recompositions until either key
                        // changes.
                        onSpaceReviewsClick(option.spaceDetails)
                    }
                }

                is BookingDetailOptions.ReportSpaceProblem -> onReportSpaceProblemClick
                else -> null
            }

            YpsListItem(
                iconRes = option.iconResId,
                text = text,
                onClick = clickAction
            )
        }
    }
}

fun getSpaceOptions(
    booking: Booking,
    bookingType: BookingsListType,
    hasReviewsAndDetails: Pair<Boolean, SpaceDetails?>?,
    spaceReviewedByMe: Boolean,
): List<BookingDetailOptions> {
    // This is null when the booking has no space or the space has no three-word address.
    val threeWords = booking.space?.whatThreeWords?.words
    // The review button needs a booking that is not MPP, not cancelled, and not reviewed by the
    // booking or by the user. Access information needs a non-MPP, non-cancelled booking with at
    // least one of postBookingInfo, barcode or qrCode. A pair with null details becomes null, so
    // (true, null) becomes null and (false, d) stays false to d.
    return BookingDetailOptions.getAboutYourSpaceOptions(
        whatThreeWords = threeWords,
        isPastBooking = bookingType == BookingsListType.PAST,
        isMppSpace = booking.mppBooking,
        hasMppLocationId = booking.space?.mppId != null,
        showReviewButton = !booking.mppBooking && (booking.status != BookingStatus.CANCELLED) && !booking.hasReview && !spaceReviewedByMe,
        showAccessInformation = !booking.mppBooking && (booking.status != BookingStatus.CANCELLED) && listOfNotNull(
            booking.postBookingInfo,
            booking.barcode,
            booking.qrCode,
        ).isNotEmpty(),
        hasReviewsAndDetails = hasReviewsAndDetails?.let { (hasReviews, details) -> details?.let { hasReviews to it } },
    )
}

/**
 * Renders the section with the night UI mode and a background.
 */
@Preview(
    name = "YPS Dark", showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Uses a 320 by 82 dp frame, so most of the sample rows fall outside the visible area.
 */
@Preview(
    name = "YPS Half",
    widthDp = 320, heightDp = 82, showBackground = true
)
@Composable
private fun AboutYourSpaceSectionPreview() {
    // The sample list leaves out SpaceReviews, and every callback is a no-op.
    AboutYourSpaceSection(
        options = listOf(
            BookingDetailOptions.WhatThreeWordsItem("your.parking.space"),
            BookingDetailOptions.GetDirection,
            BookingDetailOptions.AccessInformation,
            BookingDetailOptions.AccessHours,
            BookingDetailOptions.PricesAndChargeTimes,
            BookingDetailOptions.LeaveReview,
            BookingDetailOptions.SpaceInformation,
            BookingDetailOptions.ReportSpaceProblem,
        ),
        onGetDirectionsClick = {},
        onAccessInformationClick = {},
        onAccessHoursClick = {},
        onSpaceInformationClick = {},
        onLeaveReviewClick = {},
        onPricesAndChargeTimesClick = {},
        onSpaceReviewsClick = {},
        onWhatThreeWordsItemClick = {},
        onReportSpaceProblemClick = {},
    )
}
