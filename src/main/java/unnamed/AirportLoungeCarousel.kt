/*
 * Renders airport lounge quotes as a horizontally scrolling row of cards, or an empty state naming
 * the airport when the list is empty. The available width is measured once through
 * BoxWithConstraints, and every card's width comes from it. Selection is owned by the caller: a
 * card shows as selected when its product code equals selectedProductCode, and tapping it reports
 * that code through onSelectLounge.
 */
package unnamed

import android.icu.text.NumberFormat
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.utils.toPounds

@Composable
fun AirportLoungeProductCarousel(
    currencyFormat: NumberFormat,
    airportName: String,
    modifier: Modifier = Modifier,
    quotes: List<AirportLoungeQuote>,
    onExtraInformationClick: (ExtraLoungeInformation) -> Unit,
    selectedProductCode: String? = null,
    onSelectLounge: (heProductCode: String) -> Unit,
) {
    if (quotes.isNotEmpty()) {
        BoxWithConstraints(
            modifier = modifier,
        ) {
            // Each card gets 80% of the measured width, so on a 400dp screen a card is 320dp wide
            // and the next card begins after 8dp of spacing, still partly in view.
            val availableSpace = maxWidth * 0.8f

            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                quotes.forEach { lounge ->
                    AirportLoungeCard(
                        loungeCardData = lounge.toLoungeCardData(),
                        priceText = currencyFormat.format(lounge.quote.value?.toPounds()),
                        selected = lounge.heProductCode == selectedProductCode,
                        onExtraInformationClick = onExtraInformationClick,
                        modifier = Modifier
                            .width(availableSpace),
                        onClickAction = { onSelectLounge(lounge.heProductCode) },
                    )
                }
            }
        }
    } else {
        // The airport name fills the message's format argument.
        EmptyState(
            image = Drawables.noQuotesImage,
            title = stringResource(Strings.noLoungesTitle),
            message = stringResource(Strings.noLoungesAtAirport, airportName),
        )
    }
}
