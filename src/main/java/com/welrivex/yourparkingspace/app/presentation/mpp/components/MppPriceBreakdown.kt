/*
 * Renders a bordered white card that breaks down a booking's price: a bold heading, a divider, a
 * row for the booking price, a second divider and a bold total-due-today row. MppPriceBreakdown
 * passes its one price string and loading flag to both rows, so the total always shows the same
 * text as the booking price. The private Label gives every caption the same colour, size and font
 * family. Each amount Text hands its loading flag to skeletonLoading.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun MppPriceBreakdown(
    bookingPrice: String,
    bookingPriceLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // One shape is shared by the border and the background so that the white fill follows the same
    // rounded outline. Padding comes last in the chain, which places it inside both.
    val shape = RoundedCornerShape(4.dp)
    Column(
        modifier = modifier
            .border(1.dp, colorResource(R.color.neutralADBFCA), shape)
            .background(color = Color.White, shape = shape)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(stringResource(R.string.price_breakdown_label), fontWeight = FontWeight.Bold)

        Spacer(Modifier.height(8.dp))
        Divider(color = colorResource(R.color.primary2DC98A))
        Spacer(Modifier.height(16.dp))

        AmountRow(
            stringResource(R.string.booking_price_label),
            bookingPrice,
            bookingPriceLoading
        )

        // Unlike the divider under the heading, this one takes the default colour and gets 12dp of
        // space above and below from its own padding.
        Divider(modifier = Modifier.padding(vertical = 12.dp))

        TotalDueRow(bookingPrice, bookingPriceLoading)
    }
}

/**
 * When fontWeight is null, the weight comes from Text's defaults, so only callers that pass Bold
 * get a heavier caption.
 */
@Composable
private fun Label(text: String, modifier: Modifier = Modifier, fontWeight: FontWeight? = null) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.primary101921),
        fontSize = 14.sp,
        fontWeight = fontWeight,
        fontFamily = soleilFamily
    )
}

@Composable
private fun AmountRow(label: String, amountText: String, amountLoading: Boolean) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(label, modifier = Modifier.padding(end = 8.dp))

        // The weighted spacer takes all free width in the row and pushes the amount to the right
        // edge, however long the label is.
        Spacer(Modifier.weight(1f))

        Text(
            text = amountText,
            modifier = Modifier
                .defaultMinSize(minWidth = 40.dp)
                .skeletonLoading(amountLoading),
            color = colorResource(R.color.primary101921),
            fontSize = 15.sp,
            textAlign = TextAlign.Right,
            style = soleilBold
        )
    }
}

@Composable
private fun TotalDueRow(totalDue: String, totalDueLoading: Boolean) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            stringResource(R.string.total_due_today_label),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = totalDue,
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp)
                .skeletonLoading(totalDueLoading),
            color = colorResource(R.color.primary101921),
            fontSize = 18.sp,
            style = montBold
        )
    }
}

@Preview
@Composable
private fun PriceBreakdownPreview() {
    // The loading flag is false, so the preview shows the price as plain text.
    MppPriceBreakdown("£1.50", false)
}
