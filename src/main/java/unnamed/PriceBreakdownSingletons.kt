/*
 * Holds one shared composable lambda that draws the closed-card icon, tinted, with no content
 * description.
 */
package unnamed

import androidx.compose.runtime.Composable

internal object PriceBreakdownSingletons {

    val priceBreakdownLambda: @Composable () -> Unit = @Composable {
        IconComposable(
            painter = painterResource(id = R.drawable.ic_card_closed),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ClockSource2.IconTint)
        )
    }
}
