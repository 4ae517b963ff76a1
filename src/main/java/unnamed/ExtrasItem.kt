/*
 * Returns a lambda that, applied to a LazyListScope, adds one item for managing booking extras
 * plus a divider. It works out from the booking, the available products and the list type whether
 * extras exist and whether adding is possible.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Factory for the manage extras item Section, consisting of a [ManageExtrasSection],
 * followed by a [BookingSectionDividerEntry].
 */
fun extrasItem(
    booking: Booking,
    products: List<Product>,
    listType: BookingsListType,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    horizontalPadding: Dp,
    verticalPadding: Dp,
): LazyListScope.() -> Unit {
    return {
        item {
            // extrasSelected is true only when at least one extra was bought, so a count of 0
            // gives false. addEnabled needs a non-empty product list and a list type other than
            // PAST: three products in a PAST list still give false. The callbacks and the modifier
            // after the named arguments bind by position.
            ManageExtrasSection(
                extrasSelected = booking.numberOfPurchasedExtras > 0,
                addEnabled = products.isNotEmpty() && listType != BookingsListType.PAST,
                onFirstClick,
                onSecondClick,
                Modifier
                    .fillMaxWidth()
                    .background(ThemeColours.background)
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
            )

            BookingSectionDividerEntry()
        }
    }
}
