/*
 * Renders a bordered white card for a purchased extra: a header row with icon, variant name and
 * price, a divider, an optional links section, then either the purchase date or a cancel button.
 * Which of the last two appears depends only on whether date is present. The cancel callback
 * receives extraId together with the resolved cancel title and message strings, so the caller can
 * show a confirmation without looking them up itself.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.common.domain.ProductLink

import java.util.Date
import java.util.Locale

/**
 * When productLinks is empty, its section and the divider after it are omitted; locale defaults to
 * UK and is only passed on to the date display.
 */
@Composable
fun PurchasedProductCard(
    modifier: Modifier = Modifier,
    extraId: Int,
    priceText: String,
    variantName: String,
    isCancelEnabled: Boolean,
    isRefunded: Boolean,
    productLinks: List<ProductLink>,
    date: Date? = null,
    locale: Locale = Locale.UK,
    iconUrl: String? = null,
    onCancelExtraClick: (id: Int, title: String, message: String) -> Unit,
    logOutboundLinkClickEvent: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .border(1.dp, colorResource(R.color.card_border), RoundedCornerShape(3.dp))
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconSize = 24.dp
            val variantNameStyle = TextStyle(
                color = colorResource(R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = primaryFontFamily
            )
            val priceStyle = TextStyle(
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = secondaryFontFamily
            )

            // Without an icon, a placeholder of the same size keeps the text aligned
            iconUrl?.let { RemoteIcon(it, Modifier.size(iconSize)) } ?: IconPlaceholder(iconSize)

            Spacer(Modifier.width(8.dp))

            // The weight(1f) column takes all remaining width, which pushes the price to the end
            // of the row and lets a long variant name wrap instead of displacing the price.
            Column(modifier = Modifier.weight(1f)) {
                Text(variantName, style = variantNameStyle)
            }

            Spacer(Modifier.width(8.dp))

            Text(priceText, style = priceStyle)
        }

        SectionDivider()

        if (productLinks.isNotEmpty()) {
            ProductLinksSection(R.string.product_links_title, productLinks, logOutboundLinkClickEvent)
            // A divider follows the links so the bottom section stays separated from them; without
            // links, the divider above the links already does that.
            SectionDivider()
        }

        // With a date, the cancel button is not shown at all, whatever isCancelEnabled is.
        if (date != null) {
            PurchasedProductDate(date, isRefunded, locale)
        } else {
            // Strings are resolved here during composition because stringResource cannot be called
            // inside the non-composable onClick lambda.
            val title = stringResource(R.string.cancel_extra_title)
            val message = stringResource(R.string.cancel_extra_message)
            CancelExtraButton(
                enabled = isCancelEnabled,
                onClick = {
                    onCancelExtraClick(extraId, title, message)
                }
            )
        }
    }
}
