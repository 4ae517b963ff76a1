/*
 * Draws one selectable ride option as a card: a header with an optional check icon and the name, a
 * fixed-size remote image, and a footer showing capacity and price. The isSelected flag picks one
 * colour style, which is reused for the border, header icon, name text and footer. The card keeps
 * no selection state and does no price formatting: a tap only calls onClickAction, so the caller
 * must recompose it with a new isSelected and pass an already formatted priceText. Three previews
 * show the card unselected, selected, and in a horizontal list built from quote models.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideFare
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import com.welrivex.yourparkingspace.utils.toPounds
import java.util.Locale

/**
 * Price text is shown exactly as given, and capacity is shown as its plain integer string.
 */
@Composable
fun UberRideCard(
    name: String,
    imageUrl: String,
    capacity: Int,
    priceText: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit
) {
    // The background and border both use cardShape so their 6dp corners match. The footer rounds
    // only its bottom corners, so its fill follows the card's lower curve and meets the image with
    // a square top edge.
    val cardShape = RoundedCornerShape(6.dp)
    val footerShape = RoundedCornerShape(
        bottomStart = 6.dp,
        bottomEnd = 6.dp
    )

    // Every colour below comes from this one style, so a new colour slot must be defined on both
    // Selected and DeSelected.
    val cardStyle =
        if (isSelected) RideCardColorStyle.Selected else RideCardColorStyle.DeSelected
    // IntrinsicSize.Max makes the column as wide as its widest child, and the fillMaxWidth rows
    // then stretch to that width. For example, the 160dp image sets the width unless the name or
    // footer needs more.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .background(
                color = Color.White,
                shape = cardShape
            )
            .border(1.dp, colorResource(cardStyle.foregroundColor), cardShape)
            .clickable {
                onClickAction()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The check icon and spacer appear only when the card is selected, so the name shifts
            // right by 20dp (16 + 4) on selection.
            if (isSelected) {
                YpsIcon(
                    iconId = R.drawable.ic_check_circle_24dp,
                    size = 16.dp,
                    tint = colorResource(cardStyle.foregroundColor)
                )

                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                text = name,
                style = soleilBold,
                color = colorResource(cardStyle.textColor),
                textAlign = TextAlign.Start,
                fontSize = 14.sp
            )
        }

        // The fixed 160 by 100dp size keeps cards in a row the same height while their images
        // load.
        YpsAsyncImage(
            imageUrl = imageUrl,
            modifier = Modifier.size(width = 160.dp, height = 100.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(cardStyle.footerBackgroundColor),
                    shape = footerShape
                )
                .padding(vertical = 4.dp, horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No size is passed here, so the icon uses YpsIcon's default size.
            YpsIcon(
                iconId = R.drawable.ic_person_24dp,
                tint = colorResource(cardStyle.footerTextColor)
            )

            Text(
                text = capacity.toString(),
                modifier = Modifier.padding(start = 4.dp),
                style = soleilBold,
                color = colorResource(cardStyle.footerTextColor),
                textAlign = TextAlign.Start,
                fontSize = 14.sp
            )

            // The weighted spacer takes whatever width is left in the footer, pushing the price
            // against the right padding.
            Spacer(
                modifier = Modifier
                    .width(24.dp)
                    .weight(1f)
            )
            // Keeping the price to one line stops a long amount from making this card taller than
            // its neighbours.
            Text(
                text = priceText,
                style = soleilBold,
                color = colorResource(cardStyle.footerTextColor),
                textAlign = TextAlign.End,
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
fun UberRideCardPreview() {
    // This preview has a no-op click lambda, so tapping changes nothing.
    UberRideCard(
        name = "Uber XL",
        imageUrl = "https://d1a3f4spazzrp4.cloudfront.net/car-types/haloProductImages/package_UberXL_new_2022.png",
        capacity = 6,
        priceText = "£23.50",
        isSelected = false
    ) {}
}

@Preview
@Composable
fun UberRideCardPreviewSelected() {
    // This preview uses the same data as the one above with isSelected set to true, to show the
    // check icon and selected colours.
    UberRideCard(
        name = "Uber XL",
        imageUrl = "https://d1a3f4spazzrp4.cloudfront.net/car-types/haloProductImages/package_UberXL_new_2022.png",
        capacity = 6,
        priceText = "£23.50",
        isSelected = true
    ) {}
}

@Preview
@Composable
fun UberCardListPreview() {
    // Only the first quote is constructed with true, and the list below maps reservable to
    // isSelected, so exactly one card renders as selected.
    val uberRideQuotes = listOf<UberRideQuote>(
        UberRideQuote(
            "001",
            "Uber XL",
            "",
            4,
            true,
            UberRideFare("011", "", "GBP", 1000, 100, null)
        ),
        UberRideQuote(
            "002",
            "Access",
            "",
            4,
            false,
            UberRideFare("022", "", "GBP", 2000, 200, null)
        ),
        UberRideQuote(
            "003",
            "Uber Green",
            "",
            4,
            false,
            UberRideFare("033", "", "GBP", 3000, 300, null)
        )
    )

    // One UK currency formatter is built per composition and shared by all items.
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK)

    val scrollState = rememberLazyListState()
    LazyRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        state = scrollState,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // Each quote's fare value passes through toPounds before formatting. The click handler is
        // empty, so selection in this preview follows the data only.
        items(items = uberRideQuotes) {
            UberRideCard(
                name = it.name,
                imageUrl = it.image,
                capacity = it.capacity,
                priceText = currencyFormat.format(it.quote.value.toPounds()),
                isSelected = it.reservable,
                modifier = Modifier.padding(end = 12.dp)
            ) {

            }
        }
    }
}
