/*
 * Draws a centred price block for the booking confirmation: a label chosen from the edit state and
 * the price's sign, then the price as one annotated text. The public overload works on Double
 * amounts and a NumberFormat; it turns them into strings and passes them to the private String
 * overload, which styles the spans. The two previews read a sample monthly booking from
 * BookingConfirmationState, one with the stored pre-discount total and one forced two units higher
 * so the strike-through appears.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.bookingDetails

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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationState
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.NumberFormat

/**
 * Labelled price text; when a higher pre-discount price is given, it is shown
 * before the price, struck through and in another colour
 */
@Composable
fun DiscountablePriceText(
    price: Double,
    modifier: Modifier = Modifier,
    preDiscountPrice: Double = 0.0,
    isEditing: Boolean,
    priceFormat: NumberFormat,
) {
    // When editing, a negative price is a refund and positive or zero is paid today; when not
    // editing, the sign is ignored and the total-paid label is used.
    val label = if (isEditing) {
        if (price < 0) stringResource(id = R.string.refund_amount_label) else stringResource(id = R.string.paid_today_label)
    } else {
        stringResource(id = R.string.total_paid_text)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )

        // The magnitude is shown, so a refund of -12.5 is drawn as 12.5 under the refund label;
        // the pre-discount comparison also uses this magnitude.
        val priceToDisplay = (if (price < 0) -price else price)
        // The struck-through price is passed only when it is strictly above the displayed price; an
        // equal or lower value gives null, so only the current price is drawn.
        DiscountablePriceText(
            price = priceFormat.format(priceToDisplay),
            preDiscountPrice = if (priceToDisplay < preDiscountPrice) priceFormat.format(preDiscountPrice) else null
        )
    }
}

/**
 * Takes strings that are already formatted; a null pre-discount price means only the current price
 * is drawn.
 */
@Composable
private fun DiscountablePriceText(
    price: String,
    preDiscountPrice: String?
) {
    val annotatedString = buildAnnotatedString {
        if (preDiscountPrice != null) {
            val strikeThroughStyle = SpanStyle(
                color = colorResource(id = R.color.redE6233C),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                textDecoration = TextDecoration.LineThrough,
            )
            withStyle(style = strikeThroughStyle) {
                append(preDiscountPrice)
            }

            // The single space keeps the struck price apart from the current price, and it is
            // added only when the struck price exists.
            append(" ")
        }

        // Same size and weight as the struck span but without decoration and in a different
        // colour, so only colour and the line mark the old price.
        val priceSpanStyle = SpanStyle(
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
        withStyle(style = priceSpanStyle) {
            append(price)
        }
    }
    Text(
        text = annotatedString,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
fun PriceTextPreview() {
    val example = BookingConfirmationState.exampleMonthlyBooking
    // Nothing is drawn if the sample has no long-term booking details.
    example.ltBookingDetails?.let {
        DiscountablePriceText(
            it.priceToPay(),
            modifier = Modifier.padding(vertical = 10.dp),
            preDiscountPrice = it.preDiscountTotal,
            isEditing = example.isEditing,
            priceFormat = example.priceFormat,
        )
    }
}

@Preview
@Composable
fun PriceTextWithDiscountPreview() {
    val example = BookingConfirmationState.exampleMonthlyBooking
    example.ltBookingDetails?.let {
        // Adding 2 makes the pre-discount value strictly greater than the displayed price, so the
        // strike-through branch is always shown here.
        DiscountablePriceText(
            it.priceToPay(),
            modifier = Modifier.padding(vertical = 10.dp),
            preDiscountPrice = it.priceToPay() + 2,
            isEditing = example.isEditing,
            priceFormat = example.priceFormat,
        )
    }
}
