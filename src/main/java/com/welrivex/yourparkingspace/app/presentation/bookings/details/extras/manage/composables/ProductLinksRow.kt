/*
 * Lays out one full-width row with a resource label at the start and a list of product links at
 * the end. Both are aligned to the top, so links that wrap onto several lines leave the label on
 * the first line.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components.ProductLinks
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ProductLinksRow(
    @StringRes labelRes: Int,
    links: List<ProductLink>
) {
    // SpaceBetween pushes the label to the start and the links to the end. When space is tight,
    // the Spacer still keeps them at least 12dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 12.dp,
                horizontal = 0.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // This style is applied only to the label. ProductLinks receives no text style from here,
        // only an alignment.
        val textStyle = TextStyle(
            color = colorResource(R.color.primary101921),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily
        )

        Text(
            text = stringResource(labelRes),
            style = textStyle
        )

        Spacer(Modifier.width(12.dp))

        // TextAlign.End right-aligns the link text, so several links line up along the row's end
        // edge, matching where SpaceBetween places them.
        ProductLinks(
            links = links,
            textAlign = TextAlign.End
        )
    }
}
