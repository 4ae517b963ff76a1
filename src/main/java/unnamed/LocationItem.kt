/*
 * Returns a lambda that, applied to a LazyListScope, adds one map header item for the booking's
 * space location.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

/**
 * Factory for the google map header item section, consisting of [GoogleMapHeaderEntry].
 */
fun locationItem(
    booking: Booking,
    horizontalPadding: Dp,
    onLocationVisible: (Boolean) -> Unit,
): LazyListScope.() -> Unit {
    return {
        item {
            GoogleMapHeaderEntry(
                booking.space?.location,
                horizontalPadding,
                onLocationVisible,
            )
        }
    }
}
