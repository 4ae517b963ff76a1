/*
 * Returns a lambda that, applied to a LazyListScope, adds one item showing the booking's currency
 * code for the given user, padded on the theme background. Unlike most sections here, no divider
 * follows it.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Factory for the currency item section, consisting of [CurrencyDisplay].
 */
fun currencyItem(
    booking: Booking,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    user: User,
): LazyListScope.() -> Unit {
    return {
        item {
            // user is passed positionally after the named modifier. Kotlin allows this only if
            // modifier and user hold the first and second places in CurrencyDisplay's parameter
            // list.
            CurrencyDisplay(
                modifier = Modifier
                    .background(ThemeColours.background)
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
                user,
                currencyCode = booking.currency.code,
            )
        }
    }
}
