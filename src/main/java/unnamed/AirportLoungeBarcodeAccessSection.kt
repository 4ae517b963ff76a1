/*
 * Composable section that shows a link button labelled with the show-barcode string and passes its
 * clicks to the caller's callback.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.R

@Composable
fun AirportLoungeBarcodeSection(
    modifier: Modifier = Modifier,
    onShowButtonClick: () -> Unit
) {
    Column(modifier = modifier) {
        // Keeps a fixed 12 dp gap above the button.
        Spacer(modifier = Modifier.size(12.dp))
        LinkButton(
            stringResource(R.string.airport_lounge_show_barcode),
            onShowButtonClick
        )
    }
}
