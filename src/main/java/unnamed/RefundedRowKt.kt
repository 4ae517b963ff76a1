/*
 * Renders a full-width refund row with an uppercase badge at one end and the formatted refund date
 * at the other. The delayedRefund flag switches both texts to their delayed variants, and the
 * caller's locale is passed to the date formatter.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun RefundedRow(
    refundedAt: Date,
    delayedRefund: Boolean,
    locale: Locale
) {
    // Pattern gives two-digit day, month and year separated by slashes.
    val refundDateFormat: DateFormat = SimpleDateFormat("dd/MM/yy", locale)
    // The same flag picks both the label and the date resource, so the two texts always switch
    // together.
    val labelRes = if(delayedRefund) u42.C6 else u42.y1
    val refundDateRes = if(delayedRefund) u42.Z5 else u42.W5

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is uppercased and drawn with padding on a rounded coloured background, so it
        // appears as a badge.
        TextComposable(
            text = stringResource(labelRes).uppercase(),
            color = mN.b.a(),
            fontSize = 14.sp,
            fontFamily = Ay0.c(),
            fontWeight = xy0.A.b(),
            modifier = Modifier
                .background(
                    color = colorResource(b22.r),
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp)
        )
        // Keeps at least 16dp between the badge and the date when SpaceBetween leaves little spare
        // width.
        Spacer(Modifier.size(16.dp))
        // The formatted date is passed as the single format argument of the chosen string
        // resource.
        TextComposable(
            text = stringResource(refundDateRes, refundDateFormat.format(refundedAt)),
            color = colorResource(b22.z),
            fontSize = 13.sp,
            fontFamily = Ay0.c(),
            fontWeight = xy0.A.e(),
            textAlignment = IJ2.b.b(),
        )
    }
}
