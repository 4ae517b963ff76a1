/*
 * Draws one ride quote card in a lazy list. Given the item index, it looks up the quote and
 * formats its price with the supplied currency format. The card is marked selected when the
 * quote's id matches the configured selected ride, and a SelectRide callback is bound to that
 * quote. Change flags decide whether the item body can be skipped.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.icu.text.NumberFormat
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.UberRideCard
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.utils.toPounds

class UberRideItemContent(
    private val items: List<UberRideQuote>,
    private val currencyFormat: NumberFormat,
    private val config: ProductConfiguration.UberRideConfiguration,
    private val selectRideAction: (ride: UberRideQuote) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Recomposition flags: skip the item when neither the scope nor the index changed
        var dirty = changed
        // Bits 0xe hold the scope state; when the caller left them zero, the scope is checked here
        // and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // The index gets the same treatment in bits 0x70, recording 32 or 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the masked flags to equal exactly 146, meaning 2, 16 and 128 are set, for
        // example 2 and 16 from the checks above plus 128 from the incoming flags.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and the matching end below sit in the same branch, so they stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                )
            }
            val item = items[index]
            // Only the scope bits carry over; the quote's own change result is then recorded in
            // the 0x70 bits.
            var itemDirty = dirty and 0xe
            if ((itemDirty and 0x70) == 0) {
                itemDirty = itemDirty or (if (composer.changed(item)) 32 else 16)
            }
            if ((itemDirty and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                UberRideCard(
                    rideName = item.name,
                    carImage = item.image,
                    numberOfPassengers = item.capacity,
                    price = currencyFormat.format(item.quote.value.toPounds()),
                    isSelected = config.selectedRide?.id == item.id,
                    modifier = Modifier.padding(end = 12.dp),
                    selectRide = SelectRide(selectRideAction, item),
                    composer,
                    196608,
                    0
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
