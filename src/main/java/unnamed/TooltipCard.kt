/*
 * Draws a floating or promotional tooltip as a card with a title, text and a Got it button that
 * reports its close reason to the caller.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipCloseReason
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType

/**
 * The floating tooltip over the bottom bar: its title, its text and a "Got it" that closes it.
 * Inline tooltips are drawn by their screens, not here.
 */
@Composable
fun TooltipCard(tooltip: Tooltip, onClose: (TooltipCloseReason) -> Unit, modifier: Modifier = Modifier) {
    // Floating tooltips carry string resource ids, which are resolved here; promotional ones
    // already carry their text.
    val (title, body) = when (val type = tooltip.tooltipType) {
        is TooltipType.Floating -> stringResource(type.title) to stringResource(type.body)
        is TooltipType.Promotional -> type.title to type.body
        // Inline tooltips return before anything is drawn, so this composable emits nothing for
        // them.
        TooltipType.Inline -> return
    }
    Card(modifier.padding(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            Text(body)
            // This card only ever sends GotIt.
            TextButton(onClick = { onClose(TooltipCloseReason.GotIt) }) {
                Text(stringResource(R.string.got_it))
            }
        }
    }
}
