/*
 * Draws a bordered white card with a price breakdown: a bold heading, a divider, a booking-price
 * row and a bold total-due row. Both rows get the same price string and enabled flag, and each
 * passes the flag to skeletonLoading on its amount text. The private Label helper gives every
 * label the same colour, 14sp size and appFontFamily.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R

@Composable
fun MppPriceBreakdown(
    bookingPrice: String,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the border and background are applied before the padding, so
    // the 20dp by 14dp inset affects only the content inside the card.
    Column(
        modifier = modifier
            .border(1.dp, colorResource(R.color.border), RoundedCornerShape(4.dp))
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(stringResource(R.string.booking_price_details), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        // This colour is applied only to the top divider; the second Divider below keeps its
        // default colour.
        val dividerColor = colorResource(R.color.divider)
        Divider(color = dividerColor)
        Spacer(modifier = Modifier.height(16.dp))
        AmountRow(
            label = stringResource(R.string.booking_summary_booking_price),
            amount = bookingPrice,
            enabled = enabled
        )
        Divider(modifier = Modifier.padding(vertical = 12.dp))
        // The total due shows bookingPrice unchanged, so it always equals the amount in the row
        // above.
        TotalDueRow(amount = bookingPrice, enabled = enabled)
    }
}

@Composable
private fun AmountRow(
    label: String,
    amount: String,
    enabled: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(text = label, modifier = Modifier.padding(end = 8.dp))
        // The weighted spacer takes all the spare width, which pushes the amount to the end of the
        // row.
        Spacer(modifier = Modifier.weight(weight = 1f))
        // The 40dp minimum width keeps the amount area from collapsing when the string is short or
        // empty.
        Text(
            text = amount,
            modifier = Modifier.defaultMinSize(minWidth = 40.dp).skeletonLoading(enabled),
            color = colorResource(R.color.text_primary),
            fontSize = 15.sp,
            textAlign = TextAlign.End,
            style = amountTextStyle,
        )
    }
}

@Composable
private fun TotalDueRow(amount: String, enabled: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In this row the label itself has weight 1f, so it fills the spare width and the amount
        // ends up at the end without a spacer.
        Label(
            text = stringResource(R.string.booking_summary_total_due),
            modifier = Modifier
                .weight(1f),
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = amount,
            modifier = Modifier.defaultMinSize(minWidth = 48.dp).skeletonLoading(enabled),
            color = colorResource(R.color.text_primary),
            fontSize = 18.sp,
            style = totalAmountTextStyle,
        )
    }
}

/**
 * When fontWeight is null, Text uses its default weight.
 */
@Composable
private fun Label(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.text_primary),
        fontSize = 14.sp,
        fontWeight = fontWeight,
        fontFamily = appFontFamily,
    )
}
