/*
 * Draws the lounge quote filter panel: a heading plus a side-scrolling row of tappable chips for
 * terminals, the same for durations, and an optional "more extras" heading. A chip group appears
 * only when it has at least two options. A chip tap sends that filter's key to onTerminalClicked
 * or onDurationClicked. No selection state is held here, so a chip's look only changes when the
 * caller passes in filters with new statuses.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilter
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilterStatus
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFiltering
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.numberSelected

/**
 * Takes the filter lists and extraCount from the caller, and reports chip taps through the two key
 * callbacks.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AirportLoungeFilters(
    modifier: Modifier = Modifier,
    count: Int,
    extraCount: Int,
    onDurationClicked: (String) -> Unit,
    onTerminalClicked: (String) -> Unit,
    filters: LoungeQuoteFiltering
) {
    // Nothing is shown unless at least one filter group offers a choice
    if (filters.terminalFilters.size > 1 || filters.durationFilters.size > 1) {
        // These counts only pick the plural form of each heading; no number is passed in to fill a
        // placeholder.
        val terminalAmountSelected = filters.terminalFilters.numberSelected()
        val durationAmountSelected = filters.durationFilters.numberSelected()

        Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (filters.terminalFilters.size > 1) {
                // Shown only when there are two or more terminal filters; a single terminal gives
                // no choice.
                FilterHeading(pluralStringResource(R.plurals.terminal_selected, terminalAmountSelected))

                RowOfFilters(
                    filters = filters.terminalFilters,
                    onClick = { onTerminalClicked(it.key) }
                )
            }

            if (filters.durationFilters.size > 1) {
                // With one or no duration options this heading and its row are skipped.
                FilterHeading(pluralStringResource(R.plurals.duration_selected, durationAmountSelected))

                RowOfFilters(
                    filters = filters.durationFilters.map {
                        // The key must parse as an Int or toInt throws; for example key "3"
                        // becomes the label hoursString(3). The copy keeps key and status, so taps
                        // still send the original key.
                        it.copy(text = hoursString(it.key.toInt()))
                    },
                    onClick = { onDurationClicked(it.key) }
                )
            }

            if (extraCount > 0) {
                // Shown only when extraCount is positive; extraCount picks the plural form and
                // fills its placeholder.
                FilterHeading(pluralStringResource(R.plurals.extras_more, extraCount, extraCount))
            }
        }
    }
}

@Composable
private fun RowOfFilters(
    modifier: Modifier = Modifier,
    filters: List<LoungeQuoteFilter>,
    onClick: (LoungeQuoteFilter) -> Unit
) {
    // Scrolls sideways when the chips together are wider than the screen.
    Row(
        modifier
            .horizontalScroll(rememberScrollState())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each filter becomes one chip, and its colours come from LoungeFilterStyle based on its
        // status.
        filters.forEach { filter ->
            val filterStyle = LoungeFilterStyle.fromStatus(filter.loungeQuoteFilterStatus)
            // Unavailable chips are still drawn but can't be tapped. Padding comes last, inside
            // the rounded background, so the text sits inset in a coloured shape at least 80dp
            // wide.
            Text(
                modifier = Modifier
                    .clickable(
                        enabled = filter.loungeQuoteFilterStatus != LoungeQuoteFilterStatus.Unavailable,
                        onClick = { onClick(filter) }
                    )
                    .background(
                        color = colorResource(filterStyle.backgroundRes),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .defaultMinSize(minWidth = 80.dp)
                    .padding(8.dp),
                text = filter.text,
                color = colorResource(filterStyle.contentRes),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = bodyTextStyle
            )

        }
    }
}
