/*
 * Renders a centred price block: a small grey heading above one bold line of text, with the
 * heading chosen from the editing flag and the sign of the price. The public composable picks the
 * heading and formats the amount with the given NumberFormat. It also formats the old amount when
 * there is one, and passes both strings to the private overload. That overload builds an annotated
 * string with the old amount in red and struck through, placed before the current amount. Two
 * previews feed in the example monthly booking, one with an invented old price.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.bookingDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationState
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.NumberFormat

@Composable
fun DiscountablePriceText(
    price: Double,
    modifier: Modifier = Modifier,
    preDiscountPrice: Double = 0.0,
    isEditing: Boolean,
    priceFormat: NumberFormat,
) {
    // Outside editing, the total label shows even for a negative price. While editing, a negative
    // price picks the refund label and zero or more picks paid today. For example, isEditing true
    // with price -5.0 gives the refund label.
    val titleText = when {
        !isEditing -> R.string.total_price_text
        price < 0 -> R.string.refund_amount_label
        else -> R.string.paid_today_label
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = titleText),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
        // The sign is dropped because the refund label already says money goes back. The old price
        // is struck through only when it is strictly above the price, so the default 0.0 never
        // shows it. For example, price 10.0 and pre-discount 12.0 show
        // 12.0 struck through, then 10.0.
        val priceToDisplay = if (price < 0) price * -1 else price
        // This resolves to the private String overload by argument types, so it is not a recursive
        // call.
        DiscountablePriceText(
            priceFormat.format(priceToDisplay),
            if (priceToDisplay < preDiscountPrice) priceFormat.format(preDiscountPrice)
            else null
        )
    }
}

@Preview
@Composable
fun PriceTextPreview() {
    with(BookingConfirmationState.exampleMonthlyBooking) {
        // ltBookingDetails is nullable, so the preview draws nothing when the example has no
        // details.
        ltBookingDetails?.let {
            DiscountablePriceText(
                price = it.priceToPay(),
                modifier = Modifier.padding(vertical = 10.dp),
                preDiscountPrice = it.preDiscountTotal,
                isEditing = isEditing,
                priceFormat = priceFormat
            )
        }
    }
}

@Preview
@Composable
fun PriceTextWithDiscountPreview() {
    with(BookingConfirmationState.exampleMonthlyBooking) {
        ltBookingDetails?.let {
            DiscountablePriceText(
                price = it.priceToPay(),
                modifier = Modifier.padding(vertical = 10.dp),
                preDiscountPrice = it.priceToPay() + 2,
                isEditing = isEditing,
                priceFormat = priceFormat
            )
        }
    }
}


@Composable
private fun DiscountablePriceText(price: String, preDiscountTotal: String?) {
    val spannedText = buildAnnotatedString {
        // The old amount and its separating space are added only when a formatted old price was
        // passed in.
        preDiscountTotal?.let {
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.redE6233C),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily,
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(preDiscountTotal)
            }
            append(" ")
        }
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.primary101921),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
        ) {
            append(price)
        }
    }
    // Colour, size, weight and font come from the spans, so this Text sets only the alignment.
    Text(
        text = spannedText,
        textAlign = TextAlign.Center,
    )
}
