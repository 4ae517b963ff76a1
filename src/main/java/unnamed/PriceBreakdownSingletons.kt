package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

internal object PriceBreakdownSingletons {

    /**
     * Kept in an object so every caller reuses the same lambda instance.
     */
    val priceBreakdownLambda: @Composable () -> Unit = @Composable {
        IconComposable(
            painter = painterResource(id = R.drawable.ic_card_closed),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ClockSource2.IconTint)
        )
    }
}
