/*
 * Shows a booking's session as a column of rows: start, end and duration, each followed by a
 * divider, then a pickup row for each qualifying Uber variant and, last, an address row. One
 * formatter built from the caller's locale formats every date, so start, end and pickup times all
 * share the same pattern. The two previews below call it with a fixed address, one with no
 * variants and one with a mock Uber variant.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.SessionDetailRow
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.UberRideDetail
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_HOUR
import com.welrivex.yourparkingspace.mockData.MockUberPurchasedVariant
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.utils.buildDurationText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun BookingSessionDetails(
    startDate: Date,
    endDate: Date?,
    address : String?,
    priorityVariants : List<PurchasedProductVariantFull>?,
    locale: Locale,
    modifier: Modifier = Modifier,
) {
    // Day, abbreviated month, year and 24-hour time; the month abbreviation follows the passed
    // locale, so Locale.UK in the previews gives English month names.
    val sdf = SimpleDateFormat("dd MMM yyyy, HH:mm", locale)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SessionDetailRow(
            label = stringResource(R.string.session_start_label),
            value = sdf.format(startDate),
            modifier = Modifier.padding(vertical = 12.dp)
        )

        GreyDivider()

        // An open-ended session (null endDate) still shows the end row, with an empty string as
        // its value.
        SessionDetailRow(
            label = stringResource(R.string.session_end_label),
            value = endDate?.let { sdf.format(it) } ?: "",
            modifier = Modifier.padding(vertical = 12.dp)
        )

        GreyDivider()

        // Unlike the end row, a null endDate passes null here rather than an empty string; the
        // duration is only computed when both dates exist.
        SessionDetailRow(
            label = stringResource(R.string.session_duration_label),
            value = endDate?.let {
                buildDurationText(
                    start = startDate,
                    end = it
                )
            } ,
            modifier = Modifier.padding(vertical = 12.dp)
        )

        GreyDivider()

        if(priorityVariants != null){
            priorityVariants.forEach { purchasedProductVariantFull ->
                val uberData = purchasedProductVariantFull.productData

                // Only Uber product data that has not been refunded produces a row, and each
                // matching variant adds its own, so two unrefunded rides give two pickup rows
                // while other variants add nothing.
                if (uberData is PurchasedProductData.PurchasedUberProductData && purchasedProductVariantFull.refundedAt == null) {
                    val humanizePickUpTime = sdf.format(uberData.pickUpTime)
                    UberRideDetail(
                        pickUpText = humanizePickUpTime,
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                }
            }
        }

        // With no address the row is left out entirely, and no divider follows it in either case.
        if (address != null) {
            SessionDetailRow(
                label = stringResource(com.welrivex.yourparkingspace.app.R.string.booking_detail_space_address_label),
                value = address,
                modifier = Modifier.padding(vertical = 12.dp)
            )
        }

    }
}

@Preview(name = "With start and end date", showBackground = true)
@Composable
private fun BookingSessionDetailsWithStartAndEndDatePreview() {

    val now = Date()
    // The end is offset from now by MILLI_PER_HOUR through add, giving a fixed-length session for
    // the duration row.
    val oneHourFromNow = add(now, MILLI_PER_HOUR)

    // Passes null for priorityVariants positionally, so this preview never shows a ride row.
    BookingSessionDetails(
        startDate = now,
        endDate = oneHourFromNow,
        address = "Unit 7 Sample Court, Testville, ZZ1 1ZZ",
        null,
        locale = Locale.UK
    )
}

/**
 * Supplies one mock Uber variant so the ride branch can be previewed next to the other rows.
 */
@Preview(name = "With uber ride session detail", showBackground = true)
@Composable
private fun BookingSessionDetailsWithUberPreview() {

    val now = Date()
    val oneHourFromNow = add(now, MILLI_PER_HOUR)

    BookingSessionDetails(
        startDate = now,
        endDate = oneHourFromNow,
        address = "Unit 7 Sample Court, Testville, ZZ1 1ZZ",
        priorityVariants = listOf(MockUberPurchasedVariant()),
        locale = Locale.UK
    )
}
