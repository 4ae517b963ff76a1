/*
 * Draws a padded, full-width column of open-barrier buttons for either the entry or the exit
 * barriers, followed by a centred barrier-not-opening link.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.R

internal class MultipleBarriersTopContent(
    private val entryButtons: Boolean,
    private val entryBarriers: List<Barrier>,
    private val exitBarriers: List<Barrier>,
    private val onBarrierNotOpeningClick: () -> Unit,
    private val onOpenBarrierClick: (Int) -> Unit
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(topContentCutout: BoxScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // entryButtons true selects the entry list and false the exit list; an empty list
            // leaves only the not-opening link.
            val barriers = if (entryButtons) entryBarriers else exitBarriers

            // A null label falls back to the default button text; each click lambda captures its
            // own barrier's deviceId, so every button opens its own device.
            barriers.forEach { barrier ->
                OpenBarrierButton(
                    text = barrier.label ?: stringResource(R.string.open_barrier_button_default_label),
                    modifier = Modifier.fillMaxWidth(),
                    onOpenBarrierClick = { onOpenBarrierClick(barrier.deviceId) }
                )

                // The 12 dp gap follows every button, including the last, which separates it from
                // the not-opening link.
                Spacer(Modifier.height(12.dp))
            }

            BarrierNotOpening(
                centreText = true,
                onClick = onBarrierNotOpeningClick
            )
        }
    }
}
