package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

/**
 * Header Component for the Bookings List Card.
 * Displays the space image (or logo) next to the booking title, price and space name.
 *
 * @param imageUrl The URL for the remote space image.
 * @param imageOverlayText Text passed on to the space image; it is not displayed there.
 * @param headerText The main booking title.
 * @param bookingPriceText The price information for the booking.
 * @param spaceTitleText The name of the space.
 * @param useLogo If true, displays the logo drawable instead of the remote image.
 */
@Composable
public fun BookingsListCardHeader(
    imageUrl: String?,
    imageOverlayText: String,
    headerText: String,
    bookingPriceText: AnnotatedString,
    spaceTitleText: String,
    useLogo: Boolean
) {
    Row {
        SpaceImage(
            imageOverlayText = imageOverlayText,
            imageUrl = imageUrl,
            useLogo = useLogo,
        )
        // Fixed 16.dp gap between the image and the text column.
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // SpaceBetween pins the title to the start and the price to the end; when both do not
            // fit on one line, the price wraps below the title.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisAlignment = MainAxisAlignment.SpaceBetween,
            ) {
                HeaderText(
                    text = headerText,
                    modifier = Modifier.padding(end = 6.dp)
                )
                PriceText(bookingPriceText)
            }
            Spacer(modifier = Modifier.height(6.dp))
            SpaceTitle(spaceTitleText)
        }
    }
}

@Composable
private fun SpaceImage(
    imageOverlayText: String,
    imageUrl: String?,
    useLogo: Boolean
) {
    // One size serves the box and every image branch, so the 4.dp rounded clip trims each branch
    // alike at 68.dp square.
    val size = 68.dp
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Order matters here: useLogo wins even when a URL is present, and a null, empty or
        // whitespace-only URL falls back to the placeholder.
        when {
            useLogo -> {
                // A null content description leaves the logo out of screen reader output.
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier.size(size)
                )
            }

            !imageUrl.isNullOrBlank() -> {
                RemoteImage(imageUrl, Modifier.size(size))
            }

            else -> {
                LogoPlaceholder(size = size)
            }
        }
    }
}

@Composable
private fun HeaderText(
    text: String,
    modifier: Modifier = Modifier
) {
    // The end padding stacks on the caller's modifier, so the header call gives 6.dp + 6.dp =
    // 12.dp before the price.
    Text(
        text = text,
        modifier = modifier.padding(end = 6.dp),
        color = colorResource(R.color.header_text),
        fontSize = 13.sp,
        style = TextStyleDefaults.headerStyle()
    )
}

@Composable
private fun PriceText(text: AnnotatedString) {
    Text(
        text = text,
        color = colorResource(R.color.price_text),
        fontSize = 13.sp,
        fontFamily = AppFonts.priceFontFamily()
    )
}

@Composable
private fun SpaceTitle(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        style = TextStyleDefaults.titleStyle()
    )
}
