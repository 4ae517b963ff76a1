/*
 * Builds the list of actions for a space: an optional what3words entry, then directions, prices
 * and charge times, and assistance. Each entry passes taps to its own caller-supplied callback.
 * Every entry is a SpaceOptionButton with zero horizontal padding, the same title colour, an arrow
 * and its own dataCy tag, and a Divider follows each one.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun MppSpaceOptions(
    modifier: Modifier = Modifier,
    what3Words: String?,
    onWhatThreeWordsClick: () -> Unit,
    onGetDirectionsClick: () -> Unit,
    onPricesAndChargeTimesClick: () -> Unit,
    onGetAssistanceClick: () -> Unit
) {
    Column(modifier) {
        // With a null what3Words, the first row and its divider are skipped, so the list starts at
        // directions.
        if (what3Words != null) {
            WhatThreeWordsButton(what3Words, onWhatThreeWordsClick)
            Divider()
        }
        GetDirectionsButton(onGetDirectionsClick)
        Divider()
        PricesAndChargeTimesButton(onPricesAndChargeTimesClick)
        Divider()
        GetAssistanceButton(onGetAssistanceClick)
        // This divider after the assistance button closes the list with a line beneath the last
        // row.
        Divider()
    }
}

/**
 * Unlike the other three buttons, this one uses the caller's what3Words text itself as its title
 * instead of a string resource.
 */
@Composable
private fun WhatThreeWordsButton(what3Words: String, onWhatThreeWordsClick: () -> Unit) {
    SpaceOptionButton(
        title = what3Words,
        horizontalPadding = 0.dp,
        titleColor = colorResource(id = R.color.space_option_title),
        onClick = onWhatThreeWordsClick,
        dataCy = CardTypeConstants.WHAT_THREE_WORDS,
        showArrow = true,
    )
}

@Composable
private fun GetDirectionsButton(onGetDirectionsClick: () -> Unit) {
    SpaceOptionButton(
        title = stringResource(StringResources.get_directions),
        horizontalPadding = 0.dp,
        titleColor = colorResource(id = R.color.space_option_title),
        onClick = onGetDirectionsClick,
        dataCy = CardTypeConstants.GET_DIRECTIONS,
        showArrow = true,
    )
}

@Composable
private fun PricesAndChargeTimesButton(onPricesAndChargeTimesClick: () -> Unit) {
    SpaceOptionButton(
        title = stringResource(StringResources.prices_and_charge_times),
        horizontalPadding = 0.dp,
        titleColor = colorResource(id = R.color.space_option_title),
        onClick = onPricesAndChargeTimesClick,
        dataCy = CardTypeConstants.PRICES_AND_CHARGE_TIMES,
        showArrow = true,
    )
}

@Composable
private fun GetAssistanceButton(onGetAssistanceClick: () -> Unit) {
    SpaceOptionButton(
        title = stringResource(StringResources.get_assistance),
        horizontalPadding = 0.dp,
        titleColor = colorResource(id = R.color.space_option_title),
        onClick = onGetAssistanceClick,
        dataCy = CardTypeConstants.GET_ASSISTANCE,
        showArrow = true,
    )
}
