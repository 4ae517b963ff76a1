/*
 * Returns a lambda that, applied to a LazyListScope, adds one item: a thin themed spacer, then a
 * header with the space title, address and thumbnail. Two bookings are involved. sourceBooking's
 * mppBooking flag picks where the address and thumbnail come from, while the title always comes
 * from booking.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Factory for the space header item Section (spacer at top + [SpaceHeader])
 */
fun spaceHeaderItem(
    booking: Booking,
    sourceBooking: Booking,
    spaceDetails: MppSpaceDetails?,
    horizontalPadding: Dp,
): LazyListScope.() -> Unit {
    return {
        item {
            // A 4dp full-width strip separates the header from whatever sits above it in the list.
            val baseModifier = Modifier
                .height(4.dp)
                .fillMaxWidth()

            val spaceSummaryModifier = Modifier
                .fillMaxWidth()
                .background(ThemeColours.background)
                .padding(horizontal = horizontalPadding)

            // The spacer is painted with the theme background, so the gap matches the header
            // rather than showing the list behind it.
            Spacer(
                baseModifier.background(
                    ThemeColours.background,
                )
            )

            SpaceHeader(
                title = booking.space?.title,
                address = when (sourceBooking.mppBooking) {
                    true -> spaceDetails?.address?.toAddress()
                    false -> booking.space?.address
                },
                thumbnailIconUrl = when (sourceBooking.mppBooking) {
                    true -> spaceDetails?.thumbnailIconUrl
                    false -> booking.space?.imageUrl
                },
                modifier = spaceSummaryModifier,
            )
        }
    }
}
