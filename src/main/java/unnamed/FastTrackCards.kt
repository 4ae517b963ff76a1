/*
 * Renders a Compose card for a purchased fast-track extra. The card has a coloured header with the
 * price, then detail rows for airport, optional terminal, departure date, passengers and lead
 * passenger, an optional links section and the edit/cancel actions. PurchasedFastTrackCard is the
 * public entry point; it builds each row through FastTrackDetailRow and puts SectionDivider
 * between rows. Strings are resolved during composition, so the callbacks handed to the caller
 * receive plain strings and ids.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.HeInformation
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every row in the card goes through this wrapper, so all rows share full width and 16dp vertical
 * padding; onClick stays null for every row except passengers.
 */
@Composable
private fun FastTrackDetailRow(
    labelId: Int,
    value: String,
    onClick: (() -> Unit)? = null
) {
    DetailRow(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        labelId,
        value,
        onClick = onClick
    )
}

/**
 * Draws the header strip: the icon, then the title weighted 1f so it fills the free width, then
 * the price pushed to the end after 16dp start padding.
 */
@Composable
private fun FastTrackHeader(priceText: String) {
    // Only the top corners use this 3dp radius, which matches the card shape, so the header
    // follows the card's rounded outline.
    val cornerRadius = 3.dp
    val horizontalPadding = 16.dp
    Row(
        Modifier
            .background(
                color = colorResource(id = R.color.fast_track_header_background),
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            )
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ContentIcon(
            R.drawable.ic_fast_track,
            36.dp,
            colorResource(id = R.color.fast_track_header_icon)
        )
        Text(
            text = stringResource(R.string.fast_track_header_title),
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f),
            color = colorResource(id = R.color.fast_track_card_surface),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start
        )
        Text(
            text = priceText,
            modifier = Modifier.padding(start = horizontalPadding),
            color = colorResource(id = R.color.fast_track_card_surface),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

/**
 * Lays out one fast-track extra; extraId identifies it in the cancel and edit callbacks, while
 * startDate, endDate, isCancelled, isEditable and isActive only feed ExtraManagementActions.
 */
@Composable
fun PurchasedFastTrackCard(
    modifier: Modifier = Modifier,
    extraId: Int,
    purchasedFastTrackData: PurchasedProductData.PurchasedFastTrackProductData,
    priceText: String,
    isEditable: Boolean,
    isActive: Boolean,
    isCancelled: Boolean,
    startDate: Date?,
    endDate: Date?,
    locale: Locale,
    productLinks: List<ProductLink>,
    onCancelExtraClick: (Int, String, String) -> Unit,
    logOutboundLinkClickEvent: (String) -> Unit,
    onEditExtraButtonClick: (Int) -> Unit,
    onInformationClick: (HeInformation) -> Unit
) {
    val cardShape = RoundedCornerShape(3.dp)
    // Resolved here because stringResource is composable and cannot run inside the click lambda;
    // the cancel callback gets the cancelled or the normal wording.
    val primaryActionForModal = if (isCancelled) {
        stringResource(R.string.fast_track_modal_action_cancelled)
    } else {
        stringResource(R.string.fast_track_modal_action)
    }
    val title = stringResource(R.string.fast_track_title)
    // The pattern gives an abbreviated weekday, a two-digit day, an abbreviated month and a
    // four-digit year, named in the given locale rather than the device default.
    val dateFormatter: DateFormat = SimpleDateFormat("EEE dd MMM yyyy", locale)
    Column(
        modifier
            .background(
                color = colorResource(id = R.color.fast_track_card_surface),
                shape = cardShape
            )
            .border(1.dp, colorResource(id = R.color.fast_track_card_border), cardShape)
    ) {
        FastTrackHeader(priceText)
        Column(
            Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For example, name "Central" and code "CEN" give "Central (CEN)".
            val airportLabel = purchasedFastTrackData.airport.name + " (" + purchasedFastTrackData.airport.code + ")"
            FastTrackDetailRow(
                R.string.fast_track_airport,
                airportLabel
            )
            // The divider and the terminal row appear only when terminal is non-null; its value
            // goes through fast_track_terminal_format.
            purchasedFastTrackData.airport.terminal?.let { terminal ->
                SectionDivider()
                FastTrackDetailRow(
                    R.string.fast_track_terminal,
                    stringResource(R.string.fast_track_terminal_format, terminal)
                )
            }
            SectionDivider()
            FastTrackDetailRow(
                R.string.fast_track_departure_date,
                dateFormatter.format(purchasedFastTrackData.departureDate)
            )
            SectionDivider()
            // Worked example: 2 adults and 1 child give "x2 " plus the adults plural, a newline,
            // then "x1 " plus the children plural; with 0 children only the adults line remains.
            val passengerCountLabel =
                "x" + purchasedFastTrackData.numAdults + " " +
                    pluralStringResource(R.plurals.adults, purchasedFastTrackData.numAdults)
            // Children line is only shown when at least one child is booked
            val childrenCountLabel: String? =
                ("\nx" + purchasedFastTrackData.numChildren + " " +
                    pluralStringResource(R.plurals.children, purchasedFastTrackData.numChildren))
                    .takeIf { purchasedFastTrackData.numChildren > 0 }
            val passengerCountValue = passengerCountLabel + (childrenCountLabel ?: "")
            // Passengers is the only row with a click handler; it asks the caller to show
            // FastTrackPassengers information.
            val onPassengerInfo = {
                onInformationClick(HeInformation.FastTrackPassengers)
                Unit
            }
            FastTrackDetailRow(
                R.string.fast_track_passengers,
                passengerCountValue,
                onPassengerInfo
            )
            SectionDivider()
            // Email and mobile are shown on two lines within one value.
            FastTrackDetailRow(
                R.string.fast_track_lead_passenger,
                purchasedFastTrackData.leadPassenger.email + "\n" + purchasedFastTrackData.leadPassenger.mobile
            )

            // An empty list skips both the divider and the links section.
            if (productLinks.isNotEmpty()) {
                SectionDivider()
                ProductLinksSection(
                    R.string.fast_track_links,
                    productLinks,
                    logOutboundLinkClickEvent
                )
            }

            // A null productDetails marks the extra as manual for ExtraManagementActions.
            val isManualExtra = purchasedFastTrackData.productDetails == null
            val onCancelClick: () -> Unit = {
                onCancelExtraClick(extraId, primaryActionForModal, title)
            }
            val onEditClick: () -> Unit = {
                onEditExtraButtonClick(extraId)
            }

            // Arguments are positional, so their order must follow ExtraManagementActions'
            // parameter list; both callbacks close over extraId.
            ExtraManagementActions(
                locale,
                isManualExtra,
                startDate,
                endDate,
                isCancelled,
                isEditable,
                isActive,
                onCancelClick,
                onEditClick
            )
        }
    }
}
