/*
 * Compose UI for the checkout step where the user configures a ride extra: pick-up and drop-off
 * locations, pick-up time, phone number, a reservable-only switch, a choice of vehicle, and then
 * add the ride or skip it. The first ConfigureUberRideScreen overload collects the configuration,
 * ride quotes and loading flag from the view model and builds locale-based currency and date
 * formatters. It then hands everything to the second overload, which draws only from its
 * parameters and sends every interaction back through lambdas. The location callbacks take a
 * Boolean that is true for pick-up and false for drop-off. The vehicle section appears only once
 * the configuration is complete and nothing is loading, and the add button needs a complete
 * configuration, no edit in progress and a selected ride.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components.ProductLinks
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.PhoneNumberOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.PickUpTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.ReservableOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.RideLocationSelector
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.util.Locale

/**
 * Card shown in place of the vehicle list when a complete, loaded configuration has no ride
 * quotes. The passed modifier goes on the outer row before the background and padding, so the
 * caller controls width and outer spacing.
 */
@Composable
fun NoUberVehiclesCard(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.neutralE8EFF3), RoundedCornerShape(6.dp))
            .padding(28.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // requiredSize keeps the badge at 54dp whatever the row allows, and padding comes after
        // the white circle background, so the glyph is drawn in the inner 54 − 2×12 = 30dp.
        Icon(
            modifier = Modifier
                .requiredSize(54.dp)
                .background(colorResource(id = R.color.white), CircleShape)
                .padding(12.dp),
            painter = painterResource(id = R.drawable.no_uber_rides),
            contentDescription = null,
            tint = colorResource(id = R.color.neutral8AA4B3),
        )

        Spacer(modifier = Modifier.width(28.dp))

        // Weight 1 gives the text column whatever width is left after the 54dp badge and the 28dp
        // spacer, so long strings wrap inside the card instead of pushing it wider.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                modifier = Modifier.padding(bottom = 6.dp),
                text = stringResource(R.string.configure_uber_no_vehicles_title),
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                lineHeight = 23.sp
            )
            Text(
                text = stringResource(R.string.configure_uber_no_vehicles_subtext),
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Overload that holds state: it reads the view model's flows and forwards each handler as a method
 * reference, so the screen itself never changes the configuration.
 */
@Composable
fun ConfigureUberRideScreen(
    viewModel: ConfigureUberRideViewModel,
    locale: Locale,
    upButtonAction: () -> Unit,
) {
    // Until the first emission, the screen renders a default UberRideConfiguration, an empty quote
    // list and loading = false, so the first frame shows the form without the vehicle section.
    val uberConfig = viewModel.uberConfiguration.collectAsState(ProductConfiguration.UberRideConfiguration())
    val rideResults = viewModel.rideResults.collectAsState(listOf())
    val loading = viewModel.loading.collectAsState(false)
    val currencyFormat = NumberFormat.getCurrencyInstance(locale)
    // The month name in the pattern follows the given locale; in an English locale, 14:30 on the
    // 5th of March is shown as "05 Mar, 14:30".
    val pickUpTimeFormat = SimpleDateFormat("dd MMM, HH:mm", locale)

    ConfigureUberRideScreen(
        config = uberConfig.value,
        rideResults = rideResults.value,
        loading = loading.value,
        currencyFormat = currencyFormat,
        dateFormat = pickUpTimeFormat,
        links = viewModel.productLinks,
        addToBookingAction = viewModel::onAddToBookingAction,
        onSkipClick = viewModel::onSkipAction,
        selectRideAction = viewModel::selectRide,
        upButtonAction = upButtonAction,
        onEditLocation = viewModel::onEditLocation,
        onLocationTextChange = viewModel::onLocationTextChange,
        onCancelEditLocation = viewModel::onCancelEditLocation,
        onSelectLocation = viewModel::onSelectLocation,
        onTimePickerClick = viewModel::onTimePickerClick,
        onReservableOnlyChange = viewModel::onReservableOnlyChange,
        onPhoneNumberEdit = viewModel::onPhoneNumberEdit,
        onPhoneNumberValueChange = viewModel::onPhoneNumberValueChange,
        onPhoneNumberConfirm = viewModel::onPhoneNumberConfirm,
        onReservableInfoClick = viewModel::onReservableInfoClick,
        onSelectVehiclesInfoClick = viewModel::onSelectVehiclesInfoClick,
    )
}

/**
 * Overload without state: it renders entirely from config, rideResults and loading and reports
 * every change through its lambdas. The caller must send back an updated config for anything on
 * screen to change.
 */
@Composable
fun ConfigureUberRideScreen(
    config: ProductConfiguration.UberRideConfiguration,
    rideResults: List<UberRideQuote>,
    loading: Boolean,
    currencyFormat: NumberFormat,
    dateFormat: SimpleDateFormat,
    links: List<ProductLink>,
    addToBookingAction: (ProductConfiguration.UberRideConfiguration) -> Unit,
    onSkipClick: () -> Unit,
    selectRideAction: (UberRideQuote) -> Unit,
    upButtonAction: () -> Unit,
    onEditLocation: (Boolean) -> Unit,
    onLocationTextChange: (Boolean, String) -> Unit,
    onCancelEditLocation: (Boolean) -> Unit,
    onSelectLocation: (Boolean, AutocompletePrediction) -> Unit,
    onTimePickerClick: () -> Unit,
    onReservableOnlyChange: (Boolean) -> Unit,
    onPhoneNumberEdit: () -> Unit,
    onPhoneNumberValueChange: (String) -> Unit,
    onPhoneNumberConfirm: (String) -> Unit,
    onReservableInfoClick: () -> Unit,
    onSelectVehiclesInfoClick: () -> Unit,
) {
    YpsScaffold(
        title = stringResource(R.string.configure_uber_toolbar_title),
        upButtonAction = upButtonAction,
    ) { padding ->

        val scrollState = rememberScrollState()

        // The background is applied before the scaffold padding, so white fills the whole content
        // area. The padding then comes before verticalScroll, so the scrolling content stays
        // inside the scaffold's insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .padding(padding)
                .verticalScroll(scrollState)
        ) {
            Header()
            Spacer(modifier = Modifier.height(12.dp))
            GreyDivider(
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            CashlessLabel(
                text = stringResource(id = R.string.configure_uber_pick_up_details_label),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
            )
            // Pick-up selector: every lambda fixes the Boolean to true so the view model knows
            // which end of the ride changed. animateContentSize eases any size change of the
            // selector over 300ms.
            RideLocationSelector(
                labelRes = R.string.configure_uber_pick_up_location_label,
                hintRes = R.string.configure_uber_search_location_hint_text,
                locationState = config.pickUpState,
                modifier = Modifier
                    .animateContentSize(
                        animationSpec = tween(durationMillis = 300)
                    )
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onEditLocation = { onEditLocation(true) },
                onTextChange = { onLocationTextChange(true, it) },
                onCancelEdit = { onCancelEditLocation(true) },
                onSelectLocation = { onSelectLocation(true, it) },
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The pick-up time is formatted with the dateFormat from the wrapper; tapping only
            // reports the click, and any new time has to come back through config.
            PickUpTimePicker(
                dateTime = dateFormat.format(config.pickUpTime),
                modifier = Modifier.padding(horizontal = 16.dp),
                onTimePickerClick = onTimePickerClick
            )
            CashlessLabel(
                text = stringResource(id = R.string.configure_uber_drop_off_details_label),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
            )
            // Drop-off selector, wired the same way as the pick-up one but with false passed to
            // every location callback.
            RideLocationSelector(
                labelRes = R.string.configure_uber_drop_off_location_label,
                hintRes = R.string.configure_uber_search_location_hint_text,
                locationState = config.dropOffState,
                modifier = Modifier
                    .animateContentSize(
                        animationSpec = tween(durationMillis = 300)
                    )
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onEditLocation = { onEditLocation(false) },
                onTextChange = { onLocationTextChange(false, it) },
                onCancelEdit = { onCancelEditLocation(false) },
                onSelectLocation = { onSelectLocation(false, it) },
            )
            CashlessLabel(
                text = stringResource(id = R.string.configure_uber_required_details_label),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
            )
            // Phone number row: editing, typing and saving are separate callbacks, and the shown
            // state comes entirely from config.phoneNumberOptionState.
            PhoneNumberOption(
                state = config.phoneNumberOptionState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onEditPhoneNumberClick = onPhoneNumberEdit,
                onPhoneNumberValueChange = onPhoneNumberValueChange,
                onSavePhoneNumberClick = onPhoneNumberConfirm
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The switch reflects config.reservableOnly and only reports the new value; it does
            // not change until the caller updates config.
            ReservableOption(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                value = config.reservableOnly,
                onCheckedChange = onReservableOnlyChange,
                onInfoClick = onReservableInfoClick
            )
            // show vehicle selection once the configuration is complete and nothing is loading
            if (config.isComplete() && !loading) {
                // Section title for the vehicle choice, with an info icon that reports clicks
                // through onSelectVehiclesInfoClick.
                Row(
                    modifier = Modifier.padding(
                        top = 24.dp,
                        bottom = 8.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CashlessLabel(
                        text = stringResource(id = R.string.configure_uber_select_vehicle_label),
                        modifier = Modifier.padding(start = 16.dp, end = 8.dp)
                    )
                    YpsInfoIcon(
                        onInfoIconClick = onSelectVehiclesInfoClick
                    )
                }
                // Because this whole block is hidden while loading, the empty-results card appears
                // only after a load has finished with no quotes, never during one.
                if (rideResults.isNotEmpty()) {
                    // This list state is remembered inside the conditional branch, so it is
                    // dropped, and the horizontal scroll resets to the start, whenever the results
                    // become empty or the section is hidden by loading.
                    val listState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        state = listState,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The ride items get the current config along with the quotes and the
                        // formatter, and report a chosen quote through selectRideAction.
                        uberRideItems(rideResults, currencyFormat, config, selectRideAction)
                    }
                } else {
                    NoUberVehiclesCard(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp))
                }
            }
            // Emptiness is checked on the unfiltered list, so if every link is removed by the
            // filter below, the spacer is still drawn and ProductLinks receives an empty list.
            if (links.isNotEmpty()) {
                Spacer(modifier = Modifier.height(24.dp))
                ProductLinks(
                    links = links.filter { it.text != "Contact Uber" },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            GreenDivider()
            Spacer(modifier = Modifier.height(24.dp))
            // After the 16dp spacer, the weights 0.3 and 0.7 split the row's remaining width 30:70
            // between the cancel and add buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The cancel button triggers the skip action rather than upButtonAction.
                YpsButton(
                    text = stringResource(R.string.cancel_button_label),
                    modifier = Modifier
                        .border(1.dp, colorResource(R.color.neutral8AA4B3))
                        .weight(0.3f),
                    textColor = colorResource(R.color.neutral4A697C),
                    backgroundColor = colorResource(R.color.white),
                    border = BorderStroke(1.dp, colorResource(R.color.neutral8AA4B3)),
                    onClick = onSkipClick
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Enabled only when all three checks pass. For example, a complete configuration
                // with a ride chosen stays disabled while config.isEditing() is true. The click
                // passes the config from this composition to the caller.
                YpsButton(
                    text = stringResource(R.string.add_extras_add_to_booking_label),
                    modifier = Modifier.weight(0.7f),
                    enabled = config.isComplete() && !config.isEditing() && config.isRideSelected(),
                    onClick = { addToBookingAction(config) }
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Keyed only on loading: the effect restarts, and cancels any previous run, each time the
        // flag flips, but not when config alone changes. loadingEffect receives the config
        // captured at that moment and the column's scroll state.
        LaunchedEffect(loading) {
            loadingEffect(loading, config, scrollState)
        }

        // The loading overlay fills the scaffold content while loading, the same state in which
        // the vehicle section above is hidden.
        if (loading) LoadingComposable(Modifier.fillMaxSize())
    }
}

/**
 * Header has no layout container of its own, so its image, spacers and texts are placed straight
 * into the caller's Column and stacked there.
 */
@Composable
private fun Header() {
    // FillWidth scales the banner to the full width while keeping its aspect ratio, so its height
    // follows the screen width.
    Image(
        painter = painterResource(R.drawable.park_and_go_header),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(id = R.string.configure_uber_header_title),
        color = colorResource(id = R.color.primary101921),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        lineHeight = 22.sp
    )
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(id = R.string.configure_uber_header_subtext),
        color = colorResource(id = R.color.neutral003E52),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = soleilFamily,
        lineHeight = 22.sp,
    )
}

/**
 * Preview uses the default modifier, so the card is shown without the full width and horizontal
 * padding the screen gives it.
 */
@Preview(showBackground = true)
@Composable
fun NoUberVehiclesCardPreview() {
    NoUberVehiclesCard()
}
