/*
 * Returns a lambda that, applied to a LazyListScope, adds one item with a banner ad sized by the
 * given placement, followed by a section divider.
 */
package unnamed

import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

/**
 * Factory for the AdMob banner item section, consisting of an [AdMobBanner]
 * and a [BookingSectionDividerEntry].
 */
fun admobItem(placement: AdMobPlacement): LazyListScope.() -> Unit {
    return {
        item {
            // The Column stacks the banner above the divider inside the single item, and
            // fillMaxSize lets it take whatever space the list gives the item.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                AdMobBanner(
                    adUnitId = placement.adUnitId,
                    maxHeightDp = placement.maxHeightDp.toInt(),
                )

                BookingSectionDividerEntry()
            }
        }
    }
}
