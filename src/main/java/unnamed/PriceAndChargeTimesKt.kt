/*
 * Renders a scrollable screen of a parking space's tariffs: a title, an operator line, then one
 * block per tariff breakdown. PriceAndChargeTimes passes each breakdown and the caller's
 * NumberFormat to Tariff. Tariff stacks the applicable days, the time range and one row per price
 * band. ApplicableTariffDays and the time range both render through TariffTitle, and all text
 * colours come from resources.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.TariffBreakdown
import java.text.NumberFormat

/**
 * Treats days as indices into the weekdays array and keeps names in array order, not list order:
 * days [3, 1] lists index 1 then index 3. Unknown indices match nothing, an empty list gives an
 * empty label, and the size check counts entries, so seven entries with duplicates also yield the
 * all-days label.
 */
@Composable
fun ApplicableTariffDays(days: List<Int>, modifier: Modifier = Modifier) =
    TariffTitle(
        // Every day of the week selected: a single label instead of the day names
        title = if (days.size == 7) stringResource(R.string.tariff_days_all)
                else stringArrayResource(R.array.weekdays)
                    .filterIndexed { index, _ -> days.contains(index) }
                    .joinToString(", "),
        modifier = modifier
    )

/**
 * The operator is passed as a format argument into the operator_subtitle string resource.
 */
@Composable
fun OperatorSubtitle(operator: String, modifier: Modifier = Modifier) =
    Text(
        text = stringResource(R.string.operator_subtitle, operator),
        modifier = modifier,
        color = colorResource(R.color.text_secondary),
        fontSize = 13.sp,
        style = TextStyleDefaults.label
    )

/**
 * No item keys are supplied, so rows are identified by position in the list.
 */
@Composable
fun PriceAndChargeTimes(priceFormat: NumberFormat, spaceTitle: String, operator: String, tariff: MppTariff) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(ClockSource2.screenBackground)
            .padding(horizontal = 20.dp)
    ) {
        item {
            SpaceTitle(
                modifier = Modifier.padding(top = 20.dp),
                title = spaceTitle
            )
        }
        item {
            OperatorSubtitle(
                modifier = Modifier.padding(top = 8.dp),
                operator = operator
            )
        }
        // Emits one Tariff per breakdown, each 20dp below the previous; with no breakdowns only
        // the title and operator show.
        items(tariff.tariffBreakdowns) { breakdown -> Tariff(
            modifier = Modifier.padding(top = 20.dp),
            numberFormat = priceFormat,
            tariff = breakdown
        )}
    }
}

@Composable
fun SpaceTitle(title: String, modifier: Modifier = Modifier) =
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(R.color.text_title),
        fontSize = 18.sp,
        style = TextStyleDefaults.label
    )

@Composable
fun Tariff(numberFormat: NumberFormat, tariff: TariffBreakdown, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ApplicableTariffDays(tariff.applicableDays)
        Spacer(Modifier.height(12.dp))
        TariffTitle(tariff.applicableTime)
        Spacer(Modifier.height(12.dp))
        // The lambda's tariff shadows the outer breakdown parameter. Only the first band is
        // wrapped in tariff_first_length, so bands A, B, C show as first(A), B, C.
        tariff.tariffs.forEachIndexed { i, tariff ->
            TariffPricing(
                length = if (i == 0) stringResource(R.string.tariff_first_length, tariff.getLengthText())
                         else tariff.getLengthText(),
                cost = numberFormat.format(tariff.cost)
            )
            // Follows every band, including the last.
            Spacer(Modifier.height(4.dp))
        }
    }
}

@Composable
fun TariffPricing(length: String, cost: String, modifier: Modifier = Modifier) =
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = length,
            color = colorResource(R.color.text_primary),
            fontSize = 13.sp,
            fontFamily = AppFonts.fontFamily
        )
        // The weighted spacer takes all leftover width, pinning the length to the left edge and
        // the cost to the right.
        Spacer(Modifier.weight(1f))
        Text(
            text = cost,
            color = colorResource(R.color.text_primary),
            fontSize = 13.sp,
            style = TextStyleDefaults.price
        )
    }

/**
 * Shared by the days label and the time range so both headings look the same.
 */
@Composable
fun TariffTitle(title: String, modifier: Modifier = Modifier) =
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(R.color.text_primary),
        fontSize = 14.sp,
        style = TextStyleDefaults.label
    )
