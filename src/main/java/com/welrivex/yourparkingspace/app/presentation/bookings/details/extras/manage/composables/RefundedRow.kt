/*
 * Renders one row that marks a purchased extra as refunded. The row has an uppercased label in a
 * grey rounded chip on the left and, at the right edge, a sentence containing the refund date
 * formatted with the caller's locale.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun RefundedRow(refundedAt: Date, locale: Locale) {
    // The formatter is rebuilt on every recomposition. The pattern gives two-digit day, month and
    // year separated by slashes, and SimpleDateFormat uses the JVM default time zone.
    val formatter: DateFormat = SimpleDateFormat("dd/MM/yy", locale)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Kotlin's uppercase() uses invariant casing rules, so the locale parameter does not
        // affect the label. The background is set before the padding so the grey fill extends
        // under the padded area.
        Text(
            stringResource(R.string.refunded_label).uppercase(),
            modifier = Modifier
                .background(
                    colorResource(id = com.welrivex.yourparkingspace.R.color.neutralCDD9E1),
                    RoundedCornerShape(3.dp)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
        // Keeps at least a 16dp gap once long texts leave SpaceBetween no spare width.
        Spacer(Modifier.width(16.dp))
        // The formatted date is the format argument of the string resource, so each translation
        // decides where the date sits in the sentence.
        Text(
            stringResource(R.string.purchased_extra_refunded_date_text, formatter.format(refundedAt)),
            color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily,
            textAlign = TextAlign.End
        )
    }
}
