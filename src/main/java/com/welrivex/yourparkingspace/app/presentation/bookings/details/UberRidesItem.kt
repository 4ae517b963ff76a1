/*
 * Adds one lazy-list item holding a 16.dp white spacer and a column with one UberBanner per
 * purchased ride, split by grey dividers. Each banner shows the ride's pick-up time, formatted
 * with the caller's SimpleDateFormat, and its status text. Every banner triggers the same
 * onManageExtrasClick.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.UberBanner
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider

import java.text.SimpleDateFormat

internal fun LazyListScope.uberRidesItem(
    rides: List<PurchasedProductVariantFull>,
    uberBannerFormat: SimpleDateFormat,
    onManageExtrasClick: () -> Unit
) = item {
    Spacer(
        modifier = Modifier
            .height(16.dp)
            .fillMaxWidth()
            .background(Color.White)
    )

    Column {
        // An empty list leaves the column empty but still shows the spacer. Every ride must carry
        // PurchasedUberProductData, since the cast below throws ClassCastException otherwise.
        rides.forEachIndexed { index, ride ->
            val date = (ride.productData as PurchasedProductData.PurchasedUberProductData).pickUpTime
            // A missing status or textRes gives an empty status text rather than dropping the
            // banner.
            val statusText = ride.productData
                .status?.textRes?.let { stringResource(it) } ?: ""
            val formattedDate =
                uberBannerFormat.format(date)

            UberBanner(
                Modifier.clickable { onManageExtrasClick() },
                pickUpText = formattedDate,
                statusMessage = statusText
            )
            // For three rides, indices 0 and 1 get a divider and index 2, the lastIndex, does not.
            if (index != rides.lastIndex) {
                GreyDivider()
            }
        }
    }
}
