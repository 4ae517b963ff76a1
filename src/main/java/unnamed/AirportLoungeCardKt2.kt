/*
 * Draws a purchased airport lounge extra as a bordered card with 3dp rounded corners. It has a
 * coloured header with the lounge title and the price, then a column of label and value rows
 * separated by dividers, and ends in AirportLoungeContent. Values come from
 * PurchasedAirportLoungeProductData, and the terminal, lounge name and product link rows appear
 * only when their data exists. Edit, cancel, information and outbound link taps are not handled
 * here; they go to the caller's callbacks, with extraId and the cancel dialog text bound in.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gives every row on the card full width and 16dp vertical padding, and passes onClick to
 * DetailRow unchanged, so rows without a handler get a null onClick.
 */
@Composable
private fun AirportLoungeDetailRow(@StringRes labelRes: Int, value: String, onClick: (() -> Unit)? = null) {
    DetailRow(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp), labelRes, value, onClick = onClick)
}

/**
 * Only the top corners are rounded, at 3dp, the same radius as the card, so the header fills the
 * card's rounded top edge. The title parameter receives the price text from
 * PurchasedAirportLoungeCard.
 */
@Composable
private fun AirportLoungeHeader(title: String) {
    Row(
        modifier = Modifier
            .background(color = colorResource(id = R.color.lounge_header_background), shape = RoundedCornerShape(
                topStart = 3.dp, topEnd = 3.dp
            ))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ResourceIcon(R.drawable.ic_airport_lounge, 36.dp, colorResource(id = R.color.lounge_header_icon))
        // weight(1f) gives this fixed title all the width left after the icon and the second text,
        // which pushes the second text to the end of the row.
        Text(
            text = stringResource(id = R.string.airport_lounge_title),
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f),
            color = colorResource(id = R.color.lounge_card_surface),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp),
            color = colorResource(id = R.color.lounge_card_surface),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun PurchasedAirportLoungeCard(
    modifier: Modifier = Modifier,
    extraId: Int,
    purchasedAirportLoungeData: PurchasedProductData.PurchasedAirportLoungeProductData,
    priceText: String,
    canCancel: Boolean,
    canEdit: Boolean,
    isUpcoming: Boolean,
    arrival: Date?,
    departure: Date?,
    locale: Locale,
    productLinks: List<ProductLink>,
    onEditExtraButtonClick: (extraId: Int) -> Unit,
    onCancelExtraClick: (extraId: Int, cancelDialogDescription: String, ctaButtonText: String) -> Unit,
    logOutboundLinkClickEvent: (url: String) -> Unit,
    onInformationClick: (HeInformation) -> Unit,
) {
    val cornerShape = RoundedCornerShape(3.dp)
    // Resolved here rather than inside the cancel lambda because stringResource can only be called
    // during composition. Upcoming bookings get a different dialog description.
    val cancelTitle = if (isUpcoming) stringResource(R.string.cancel_airport_lounge_upcoming_description) else stringResource(R.string.cancel_airport_lounge_description)
    val cancelCta = stringResource(R.string.cancel_airport_lounge_cta)
    Column(
        modifier = modifier
            .background(color = colorResource(id = R.color.lounge_card_surface), shape = cornerShape)
            .border(width = 1.dp, color = colorResource(id = R.color.lounge_card_border), shape = cornerShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AirportLoungeHeader(priceText)
        // Built on each composition with the caller's locale, so day and month names follow that
        // locale; the arrival row below uses it.
        val dateFormat = SimpleDateFormat("EEE dd MMM yyyy HH:mm", locale)
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AirportLoungeDetailRow(R.string.airport_lounge_airport, purchasedAirportLoungeData.airportNameAndCode)

            // Each optional row draws its divider first, so dividers only separate rows and never
            // trail the last one.
            purchasedAirportLoungeData.terminalName?.let {
                Divider()
                AirportLoungeDetailRow(R.string.airport_lounge_terminal, it)
            }
            // This row is hidden both when lounge is null and when lounge has no loungeName.
            purchasedAirportLoungeData.lounge?.loungeName?.let {
                Divider()
                AirportLoungeDetailRow(R.string.airport_lounge_lounge, it)
            }

            Divider()
            // Formats the arrival stored in the product data, not the arrival parameter. Tapping
            // the row asks the caller to show LoungeArrivalTime information.
            AirportLoungeDetailRow(R.string.airport_lounge_arrival, dateFormat.format(purchasedAirportLoungeData.arrival)) {
                onInformationClick(HeInformation.LoungeArrivalTime)
            }

            Divider()
            AirportLoungeDetailRow(R.string.airport_lounge_duration, purchasedAirportLoungeData.duration.hoursString())

            Divider()
            // Children and infants lines are only shown when their count is positive
            val passengersText = run {
                // The adults line is always present, even when the count is zero. Example: 2
                // adults, 0 children and 1 infant give x2 with the adults plural, a newline, then
                // x1 with the infants plural. For the 0 children, takeIf yields null and the elvis
                // appends an empty string.
                var passengers = "x${purchasedAirportLoungeData.numAdults} " + pluralStringResource(id = R.plurals.adults, count = purchasedAirportLoungeData.numAdults)
                passengers += ("\nx${purchasedAirportLoungeData.numChildren} " + pluralStringResource(id = R.plurals.children, count = purchasedAirportLoungeData.numChildren))
                    .takeIf { purchasedAirportLoungeData.numChildren > 0 } ?: ""
                passengers += ("\nx${purchasedAirportLoungeData.numInfants} " + pluralStringResource(id = R.plurals.infants, count = purchasedAirportLoungeData.numInfants))
                    .takeIf { purchasedAirportLoungeData.numInfants > 0 } ?: ""
                passengers
            }
            AirportLoungeDetailRow(R.string.airport_lounge_passengers, passengersText) {
                onInformationClick(HeInformation.LoungePassengers)
            }

            Divider()
            // The email and mobile number share one row value and are split onto two lines.
            AirportLoungeDetailRow(
                R.string.airport_lounge_lead_passenger,
                purchasedAirportLoungeData.leadPassenger.email + "\n" + purchasedAirportLoungeData.leadPassenger.mobile
            )

            if (productLinks.isNotEmpty()) {
                Divider()
                ProductLinkList(R.string.airport_lounge_product_links, productLinks, logOutboundLinkClickEvent)
            }

            // Uses the same null check on lounge that can hide the lounge row above, and passes
            // the result on as isDummy.
            val isDummy = purchasedAirportLoungeData.lounge == null

            // The lambdas bind extraId and the strings resolved at the top. The caller's cancel
            // callback therefore receives the dialog description and button text without resolving
            // resources itself.
            AirportLoungeContent(
                locale,
                isDummy,
                arrival,
                departure,
                isUpcoming,
                canEdit,
                canCancel,
                { onCancelExtraClick(extraId, cancelTitle, cancelCta) },
                { onEditExtraButtonClick(extraId) },
                barcodeUrl = purchasedAirportLoungeData.barcodeUrl
            )
        }
    }
}
