/*
 * Builds the "about your space" options for a booking and draws them as one lazy list item
 * followed by a divider. The option list depends on the booking, the list type, the
 * reviews-and-details pair and the spaceReviewedByMe flag. Each row click is forwarded to the
 * matching constructor callback, and padding and background are applied to the whole section.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.AboutYourSpaceSection
import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.getSpaceOptions
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingDetailOptions
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking

/** "About your space" item of the booking details list, followed by a divider. */
internal class ScrollingContentLambda11(
  private val booking: Booking,
  private val bookingType: BookingsListType,
  private val hasReviewsAndDetails: Pair<Boolean, SpaceDetails?>,
  private val spaceReviewedByMe: Boolean,
  private val onGetDirectionsClick: () -> Unit,
  private val onAccessInformationClick: () -> Unit,
  private val onAccessHoursClick: () -> Unit,
  private val onSpaceInformationClick: () -> Unit,
  private val onLeaveReviewClick: () -> Unit,
  private val onPricesAndChargeTimesClick: () -> Unit,
  private val onSpaceReviewsClick: (space: SpaceDetails?) -> Unit,
  private val onWhatThreeWordsItemClick: () -> Unit,
  private val onReportSpaceProblemClick: () -> Unit,
  private val screenHorizontalPadding: Dp,
  private val sectionVerticalPadding: Dp,
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // This is recomputed on every recomposition of the item because it is not remembered. Changing
    // any of the four inputs can change which options the section receives.
    val spaceOptions: List<BookingDetailOptions> = getSpaceOptions(booking = booking, bookingType = bookingType, hasReviewsAndDetails = hasReviewsAndDetails, spaceReviewedByMe = spaceReviewedByMe)
    // Background precedes padding, so the horizontal and vertical padding areas are painted white
    // as well.
    val modifier: Modifier = Modifier.background(Color.White).padding(horizontal = screenHorizontalPadding, vertical = sectionVerticalPadding)
    // onSpaceReviewsClick takes a nullable SpaceDetails, so its handler has to cope with a missing
    // space.
    AboutYourSpaceSection(options = spaceOptions, onGetDirectionsClick = onGetDirectionsClick, onAccessInformationClick = onAccessInformationClick, onAccessHoursClick = onAccessHoursClick, onSpaceInformationClick = onSpaceInformationClick, onLeaveReviewClick = onLeaveReviewClick, onPricesAndChargeTimesClick = onPricesAndChargeTimesClick, onSpaceReviewsClick = onSpaceReviewsClick, onWhatThreeWordsItemClick = onWhatThreeWordsItemClick, onReportSpaceProblemClick = onReportSpaceProblemClick, modifier = modifier)
    // Placing the divider inside this item keeps it attached to the section when the list scrolls.
    BookingSectionDivider()
  }
}
