/*
 * Returns a lambda that, applied to a LazyListScope, adds one item summarising the booked space,
 * followed by a divider. spaceSummaryOf turns the booking, the list type, the Boolean/SpaceDetails
 * pair and the flag into the summary model. The section then receives that model, ten callbacks
 * and a modifier.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Factory for the space summary item Section, consisting of a [SpaceSummarySection],
 * followed by a [BookingSectionDividerEntry].
 */
fun spaceSummaryItem(
    booking: Booking,
    listType: BookingsListType,
    pair: Pair<Boolean, SpaceDetails?>,
    isFlagged: Boolean,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit,
    onAction5: () -> Unit,
    onAction6: () -> Unit,
    onSpaceClick: (SpaceDetails) -> Unit,
    onAction7: () -> Unit,
    onAction8: () -> Unit,
    horizontalPadding: Dp,
    verticalPadding: Dp,
): LazyListScope.() -> Unit {
    return {
        item {
            // Every argument is positional, so the eight plain actions, onSpaceClick and the
            // modifier map to SpaceSummarySection purely by order. Moving onSpaceClick or any
            // action rewires which handler a tap triggers. onSpaceClick is the only callback that
            // carries data, a SpaceDetails.
            SpaceSummarySection(
                spaceSummaryOf(booking, listType, pair, isFlagged),
                onAction1,
                onAction2,
                onAction3,
                onAction4,
                onAction5,
                onAction6,
                onSpaceClick,
                onAction7,
                onAction8,
                Modifier
                    .background(ThemeColours.background)
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
            )

            // The divider sits in the same item, so the summary and its separator stay together.
            BookingSectionDividerEntry()
        }
    }
}
