/*
 * Builds the EV charging filter sheet: a top bar with Cancel, a scrolling list of connector
 * checkboxes, and a bottom bar with Clear and Apply. ChargeFiltersDialog reads two streams from
 * ChargeViewModel, the search params (for an optional location heading) and the list of
 * connector/checked pairs, and passes them down to private composables that only render and report
 * taps. Each checkbox tap goes back through setConnectorSlugSelected with the connector's slug.
 * The params are touched from here only by the two bar buttons: Cancel calls resetSlugsFromParams
 * and Apply calls syncSlugsToParams, and each calls dismiss first.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ChargeFiltersDialog(viewModel: ChargeViewModel, dismiss: () -> Unit) {
    // observeAsState yields null until the LiveData holds a value, so the location line stays
    // hidden until both the params and their locationName are non-null.
    val searchParams by viewModel.searchParamsLiveData.observeAsState()
    // The initial empty list makes ChargeFiltersGroup show its loading view on first composition;
    // an empty emission later shows the loading view again instead of an empty group.
    val evConnectorAndStates by viewModel.evConnectorsAndState.collectAsState(emptyList())

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        // TopBar and BottomBar sit outside the scrolling column. The middle column's weight(1f,
        // fill = false) lets it shrink to its content, but it is measured after the unweighted
        // bars, so a long list scrolls instead of pushing BottomBar off screen.
        TopBar(onCancelClick = {
            dismiss()
            viewModel.resetSlugsFromParams()
        })

        // Filter content
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
        ) {
            // A padding-only Spacer takes up 24 dp of height above the first item.
            Spacer(modifier = Modifier.padding(top = 24.dp))

            // Location name, only if available
            searchParams?.locationName?.let { locationName ->
                CurrentLocationText(locationName)
                // The divider is inside the let block, so it appears only together with the
                // location name.
                Divider(modifier = Modifier.padding(vertical = 28.dp))
            }

            // The callback forwards the slug and the new checked value unchanged; the group builds
            // that pair from each connector's slug.
            ChargeFiltersGroup(
                title = stringResource(id = com.welrivex.yourparkingspace.app.R.string.charge_filters_ev_connectors_title),
                subtitle = stringResource(id = com.welrivex.yourparkingspace.app.R.string.charge_filters_ev_connectors_subtitle),
                connectorsAndStates = evConnectorAndStates,
                onCheckedChange = { slug, active ->
                    viewModel.setConnectorSlugSelected(slug, active)
                },
            )
        }

        // Clear goes through the same setter as a single checkbox, using the literal slug "all"
        // with true, and does not close the sheet. Apply closes the sheet, then calls
        // syncSlugsToParams.
        BottomBar(
            onClearClick = {
                viewModel.setConnectorSlugSelected("all", true)
            },
            onApplyFilters = {
                dismiss()
                viewModel.syncSlugsToParams()
            }
        )
    }
}

/**
 * Lays out a rounded-top header. Cancel, the title and an empty Spacer each take weight 1f, so the
 * title stays centred in the middle third whatever the width of the Cancel text.
 */
@Composable
private fun TopBar(
    onCancelClick: (() -> Unit)? = null
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .background(
                colorResource(id = R.color.neutralF8F9FB),
                RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // Because padding comes before clickable in the modifier chain, the tap area is
            // Cancel's third-wide slot minus its 12 dp end padding.
            Text(
                text = "Cancel",
                color = colorResource(id = R.color.neutral4A697C),
                fontFamily = soleilFamily,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f)
                    .clickable {
                        // The callback defaults to null, and then a tap does nothing.
                        onCancelClick?.invoke()
                    }
            )
            Text(
                text = "Filters",
                color = colorResource(id = R.color.primary101921),
                fontFamily = montFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .weight(1f)
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }
        // The divider spans the width of the column, under the header row.
        Divider()
    }
}

@Composable
private fun CurrentLocationText(
    currentLocation: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = currentLocation,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        modifier = modifier
    )
}

/**
 * Renders a heading, a subheading and one checkbox row per connector. It shows a loading indicator
 * in place of the rows whenever the list is empty.
 */
@Composable
private fun ChargeFiltersGroup(
    title: String,
    subtitle: String,
    connectorsAndStates: List<Pair<EVConnectorType, Boolean>>,
    modifier: Modifier = Modifier,
    onCheckedChange: ((String, Boolean) -> Unit)? = null
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        ChargeFiltersGroupTitle(
            title,
            Modifier
                .padding(bottom = 4.dp)
        )
        ChargeFiltersGroupSubtitle(
            subtitle,
            Modifier
                .padding(bottom = 24.dp)
        )

        if (connectorsAndStates.isNotEmpty()) {
            // Each pair is destructured into the connector and its checked flag. The flag picks
            // both the checkbox state and which of the connector's two image URLs is shown, so
            // checking a row also swaps its icon.
            connectorsAndStates.forEach { (connector, active) ->
                ChargeFilterCheckbox(
                    name = connector.name,
                    imageUrl = if (active) connector.images.active else connector.images.inactive,
                    checked = active,
                    modifier = Modifier
                        .padding(bottom = 12.dp),
                    onCheckedChange = {
                        onCheckedChange?.invoke(connector.slug, it)
                    }
                )
            }
        } else {
            // fillMaxSize inside a vertically scrolling parent gets no bounded height, so the
            // loading view takes only the height it needs.
            LoadingComposable(modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun ChargeFiltersGroupTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        color = colorResource(id = R.color.primary101921),
        fontSize = 16.sp,
        fontFamily = montFamily,
        fontWeight = FontWeight.Bold,
        modifier = modifier
    )
}

@Composable
private fun ChargeFiltersGroupSubtitle(
    subtitle: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = subtitle,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        modifier = modifier
    )
}

/**
 * Draws one bordered row: a checkbox, the connector name taking the remaining width, and a 36 dp
 * remote icon. Tapping anywhere inside the padded row reports the opposite of the current state,
 * the same value the Checkbox reports.
 */
@Composable
private fun ChargeFilterCheckbox(
    name: String,
    imageUrl: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // The modifier order is background, border, padding, clickable. The 12 dp vertical padding
    // therefore lies outside the click target, and the border is drawn around the padded area.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .background(colorResource(id = R.color.neutralF8F9FB))
            .border(
                2.dp,
                colorResource(id = R.color.neutralADBFCA),
                shape = RoundedCornerShape(3.dp)
            )
            .padding(vertical = 12.dp)
            .clickable {
                // The row does not hold any state of its own. It reports !checked, and the row
                // shows the new state only after the caller recomposes it with a new checked
                // value.
                onCheckedChange?.invoke(!checked)
            }
    ) {
        // The same nullable callback goes to Checkbox. When it is null, the Material Checkbox is
        // drawn but does not respond to taps.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(id = R.color.secondary44B8F3)),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterVertically)
        )
        Text(
            text = name,
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        )
        // The image loader comes from the composition local, so the icon uses whatever loader an
        // ancestor provides.
        val imageLoader = LocalImageLoader.current
        // A new imageUrl is passed in when the checked state flips, and the painter then loads the
        // active or inactive image for that URL.
        val painter = rememberImagePainter(data = imageUrl, imageLoader = imageLoader)
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterVertically)
                .size(36.dp)
        )
    }
}

/**
 * Draws a divider over a padded row, with Clear on the left and Apply pushed to the far right by a
 * weighted Spacer. Clear gets a wrapping lambda and Apply gets the nullable callback directly;
 * either way, a null callback makes the tap do nothing.
 */
@Composable
private fun BottomBar(
    onClearClick: (() -> Unit)? = null,
    onApplyFilters: (() -> Unit)? = null
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Divider()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 20.dp)
        ) {
            ClearButton(
                onClearClick = { onClearClick?.invoke() },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.weight(1f))
            ApplyButton(
                onClick = onApplyFilters
            )
        }
    }
}

/**
 * A filled box whose padded text makes up the whole tap target. The caller's modifier comes before
 * background and clickable, so any size it sets also sets the coloured and tappable area.
 */
@Composable
private fun ApplyButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .background(colorResource(id = R.color.secondary44B8F3))
            .clickable { onClick?.invoke() }
    ) {
        Text(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.charge_filters_apply),
            color = colorResource(id = R.color.white),
            fontSize = 14.sp,
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(12.dp)
        )
    }
}

/**
 * An icon followed by underlined text, in a single Row that takes the tap for both. The caller's
 * modifier comes first, which is how BottomBar centres it vertically.
 */
@Composable
private fun ClearButton(
    modifier: Modifier = Modifier,
    onClearClick: (() -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .clickable { onClearClick?.invoke() }
    ) {
        Image(
            painterResource(id = com.welrivex.yourparkingspace.app.R.drawable.ic_clear),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
        )
        Text(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.charge_filters_clear),
            color = colorResource(id = R.color.neutral4A697C),
            fontFamily = soleilFamily,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline
        )
    }
}
