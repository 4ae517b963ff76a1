/*
 * Shows a scrollable, white, horizontally padded page of parking charges: a title, an operator
 * line, and then one block for each tariff breakdown in the supplied tariff. Data flows from
 * PriceAndChargeTimes into Tariff for each breakdown. Tariff builds a day line, a time-window
 * heading and one price row per ParkingTariff, turning costs into text with the NumberFormat the
 * caller passes in. Text colours come from the core colour resources and fonts from the shared
 * text styles, so every block looks the same. Labels come from string resources, so this must run
 * inside a composition that can resolve them.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.priceAndChargeTimes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.ParkingTariff
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.TariffBreakdown
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import java.text.NumberFormat
import java.util.Locale

@Composable
fun PriceAndChargeTimes(
    priceFormat: NumberFormat,
    spaceTitle: String,
    operator: String,
    tariff: MppTariff
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 20.dp)
    ) {
        item {
            SpaceTitle(
                text = spaceTitle,
                modifier = Modifier.padding(top = 20.dp)
            )
        }
        item {
            OperatorSubtitle(
                operator = operator,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        // LazyColumn emits one item per breakdown in list order, each with 20dp above it; an empty
        // breakdown list leaves just the title and operator lines.
        items(tariff.tariffBreakdowns) { tariffBreakdown ->
            Tariff(
                format = priceFormat,
                breakdown = tariffBreakdown,
                modifier = Modifier.padding(top = 20.dp)
            )
        }
    }
}

@Composable
private fun SpaceTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(CoreR.color.primary101921),
        fontSize = 18.sp,
        style = montBold
    )
}

@Composable
private fun Tariff(
    format: NumberFormat,
    breakdown: TariffBreakdown,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ApplicableTariffDays(applicableDays = breakdown.applicableDays)
        Spacer(modifier = Modifier.height(12.dp))
        TariffTitle(text = breakdown.applicableTime)
        Spacer(modifier = Modifier.height(12.dp))
        // Only the first tariff length is shown as "up to"
        breakdown.tariffs.forEachIndexed { index, tariff ->
            val time = if (index == 0) {
                // The length text is passed as the format argument of the string resource, so the
                // resource decides where it appears in the label.
                stringResource(R.string.charge_times_up_to, tariff.lengthText)
            } else {
                tariff.lengthText
            }
            // Formatting uses the caller's NumberFormat, so currency symbol and decimals follow
            // it; with the preview's UK currency instance, a cost of 2.4 becomes "£2.40".
            val cost = format.format(tariff.cost)
            TariffPricing(time, cost)
            // Every row, including the last, is followed by 4dp of space.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
private fun TariffPricing(
    time: String,
    cost: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = time,
            color = colorResource(CoreR.color.neutral003E52),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
        // The weighted spacer takes all leftover row width, pushing the cost to the right edge
        // while the time stays on the left.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = cost,
            color = colorResource(CoreR.color.neutral003E52),
            fontSize = 13.sp,
            style = soleilBold
        )
    }
}

@Composable
private fun OperatorSubtitle(
    operator: String,
    modifier: Modifier = Modifier
) {
    // The operator name is put into the formatted string resource rather than shown alone.
    val text = stringResource(R.string.charge_times_operator, operator)
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(CoreR.color.neutral8AA4B3),
        fontSize = 13.sp,
        style = montBold
    )
}

@Composable
private fun ApplicableTariffDays(
    applicableDays: List<Int>,
    modifier: Modifier = Modifier
) {
    // The all-week label is chosen only by the list having exactly seven entries; the values
    // themselves are not checked.
    val text = if (applicableDays.size == 7) {
        stringResource(R.string.charge_times_all_week)
    } else {
        // Names are picked by their index in the weekday array, so they appear in array order
        // whatever the order of applicableDays, a repeated day appears once, and indices outside
        // the array are dropped; [1, 3, 5] gives the entries at positions 1, 3 and 5 joined by ",
        // ", and an empty list gives an empty string.
        stringArrayResource(R.array.charge_times_weekdays)
            .filterIndexed { index, _ -> index in applicableDays }
            .joinToString(", ")
    }
    // The day line reuses the heading style so it matches the time-window heading below it.
    TariffTitle(text, modifier)
}

@Composable
private fun TariffTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(CoreR.color.neutral003E52),
        fontSize = 14.sp,
        style = montBold
    )
}

@Preview
@Composable
private fun PriceAndChargeTimesPreview() {
    // The preview builds seven tariffs whose values grow step by step, from (30, 1.2) up to (210,
    // 8.4), so the price rows show a range of amounts.
    val tariffs = (1..7).map { ParkingTariff(it * 30, it * 1.2) }
    // The first breakdown has seven days and shows the all-week label, while the second has three
    // and shows a comma-separated list of day names.
    val tariffBreakdowns = listOf(
        TariffBreakdown(
            applicableDays = listOf(0, 1, 2, 3, 4, 5, 6),
            applicableTime = "08:00 - 22:00",
            tariffs = tariffs
        ),
        TariffBreakdown(
            applicableDays = listOf(1, 3, 5),
            applicableTime = "08:00 - 22:00",
            tariffs = tariffs
        )
    )
    val parkingTariff = MppTariff(tariffBreakdowns)
    val priceFormat = NumberFormat.getCurrencyInstance(Locale.UK)
    PriceAndChargeTimes(
        priceFormat = priceFormat,
        spaceTitle = "Example Street, Sampletown",
        operator = "Sampletown Borough Council",
        tariff = parkingTariff
    )
}
