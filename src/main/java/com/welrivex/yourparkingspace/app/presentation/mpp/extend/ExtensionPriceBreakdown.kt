/*
 * Renders a bordered card that breaks down the price of extending a session. It shows a heading,
 * the updated total, the amount already paid and a total-due row. Each nullable amount is
 * formatted as currency for the given locale, and a null amount becomes empty text. The
 * quoteLoading flag marks the quote-derived amounts, the updated total and the total due, as
 * loading.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.AmountRow
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.TotalDueRow
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.R

import java.text.NumberFormat
import java.util.Locale

@Composable
fun ExtensionPriceBreakdown(
    pricePaid: Double?,
    updatedPrice: Double?,
    totalToPay: Double?,
    quoteLoading: Boolean,
    quoteError: Boolean,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.UK
) {
    val shape = RoundedCornerShape(4.dp)
    // The formatter is rebuilt on each recomposition from locale, so the default Locale.UK turns
    // 12.5 into "£12.50".
    val fmt = NumberFormat.getCurrencyInstance(locale)

    // Border and background share the same rounded shape so the fill follows the corners, and
    // padding comes last so content sits 20dp and 14dp inside the border.
    Column(
        modifier
            .border(1.dp, colorResource(R.color.neutralADBFCA), shape)
            .background(Color.White, shape)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.price_breakdown_label),
            modifier = modifier,
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
        Spacer(modifier = Modifier.height(8.dp))

        Divider(
            color = colorResource(R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The updated total comes from the quote, so it shows as loading while the quote is
        // fetched; for example, 7.0 shows as "£7.00" and null shows as blank.
        AmountRow(stringResource(id = R.string.updated_total_label), amountText = updatedPrice?.let { fmt.format(it) }.orEmpty(), amountLoading = quoteLoading)
        Spacer(modifier = Modifier.height(8.dp))
        // The price already paid is known up front, so this row never shows as loading.
        AmountRow(stringResource(id = R.string.price_paid_label), amountText = pricePaid?.let { fmt.format(it) }.orEmpty(), amountLoading = false)
        Spacer(modifier = Modifier.height(16.dp))
        Divider()
        // The total due follows the same null-to-blank rule and loading flag as the updated total.
        Spacer(modifier = Modifier.height(12.dp))
        // No pre-discount total is shown for an extension.
        TotalDueRow(
            totalDue = totalToPay?.let { fmt.format(it) }.orEmpty(),
            totalDueLoading = quoteLoading,
            preDiscountTotal = null,
            preDiscountTotalLoading = false
        )
    }
}
