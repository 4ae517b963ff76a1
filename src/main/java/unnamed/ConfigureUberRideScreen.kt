/*
 * Builds the Compose screen where a user sets up a ride add-on: pickup and drop-off locations,
 * pickup time, phone number, and a choice among quoted rides. The first ConfigureUberRideScreen
 * collects the view model's flows into state, builds locale-based currency and date formatters,
 * and hands everything to the second overload as plain values and lambdas. The second overload
 * keeps only the sheet state, coroutine scope and scroll state it remembers. User actions leave
 * through the lambdas, and new state comes back through the flows, which recomposes the screen. A
 * modal sheet opened from the countdown timer explains quote expiry, while Header and
 * UberReserveInfo are static pieces.
 */
package unnamed

import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.PickUpTimePicker as PickerField
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.RideLocationSelector
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.UberRideCard as UberRideOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable as LoadingOverlay
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet as SheetContainer
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider as AppDivider
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider as HeaderDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon as InfoIconButton
import com.welrivex.yourparkingspace.ui.compose.montFamily as HeadingFontFamily
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout as ModalSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold as ToolbarScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as BodyFontFamily
import com.welrivex.yourparkingspace.utils.toPounds
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Stateful entry point that connects the view model to the stateless overload below, so that the
 * overload can be driven with plain values.
 */
@Composable
fun ConfigureUberRideScreen(
    viewModel: ConfigureUberRideViewModel,
    locale: Locale,
    upButtonAction: () -> Unit
) {
    // These initial values are used until each flow emits: a default configuration, no quotes, not
    // loading and no expiry parameters. So the first frame shows an empty form with no rides
    // section and no timer.
    val config by viewModel.configFlow.collectAsState(ProductConfiguration.UberRideConfiguration())
    val rideResults by viewModel.quotesFlow.collectAsState(emptyList())
    val loading by viewModel.loadingFlow.collectAsState(false)
    val expiryParams by viewModel.expiryParamsFlow.collectAsState(null)
    // Both formatters are built again on every recomposition of this function. With an English
    // locale the date pattern turns a pickup time into text such as "05 Mar, 14:30".
    val currencyFormat = NumberFormat.getCurrencyInstance(locale)
    val dateFormat = SimpleDateFormat("dd MMM, HH:mm", locale)

    // In the location callbacks the Boolean is the pickup flag: the stateless overload passes true
    // for the pickup selector and false for the drop-off selector.
    ConfigureUberRideScreen(
        config = config,
        rideResults = rideResults,
        loading = loading,
        currencyFormat = currencyFormat,
        dateFormat = dateFormat,
        links = viewModel.links,
        expiryParams = expiryParams,
        addToBookingAction = { viewModel.onAddToBookingAction(it) },
        onSkipClick = { viewModel.onSkipAction() },
        selectRideAction = { viewModel.selectRide(it) },
        upButtonAction = upButtonAction,
        onEditLocation = { viewModel.startEditingLocation(it) },
        onLocationTextChange = { isPickup, text -> viewModel.onLocationTextChange(isPickup, text) },
        onCancelEditLocation = { viewModel.stopEditingLocation(it) },
        onSelectLocation = { isPickup, result -> viewModel.onSelectLocation(isPickup, result) },
        onTimePickerClick = { viewModel.onTimePickerClick() },
        onPhoneNumberEdit = { viewModel.validatePhoneNumber() },
        onPhoneNumberConfirm = { viewModel.onPhoneNumberChange(it) },
        onSelectVehiclesInfoClick = { viewModel.onSelectVehiclesInfoClick() },
        logOutboundLinkClickEvent = { viewModel.openLink(it) },
        onConfirmLocationClick = { viewModel.onConfirmLocationClick(it) },
        onCountDownTimerExpired = { viewModel.refreshQuote() }
    )
}

/**
 * Stateless overload: it reads only its parameters and reports every interaction through a
 * callback, and each change of the view model's flows recomposes it with new values.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConfigureUberRideScreen(
    config: ProductConfiguration.UberRideConfiguration,
    rideResults: List<UberRideQuote>,
    loading: Boolean,
    currencyFormat: NumberFormat,
    dateFormat: SimpleDateFormat,
    links: List<ProductLink>,
    expiryParams: UberQuoteExpiryParams?,
    addToBookingAction: (ProductConfiguration.UberRideConfiguration) -> Unit,
    onSkipClick: () -> Unit,
    selectRideAction: (UberRideQuote) -> Unit,
    upButtonAction: () -> Unit,
    onEditLocation: (Boolean) -> Unit,
    onLocationTextChange: (Boolean, String) -> Unit,
    onCancelEditLocation: (Boolean) -> Unit,
    onSelectLocation: (Boolean, AutocompletePrediction) -> Unit,
    onTimePickerClick: () -> Unit,
    onPhoneNumberEdit: () -> Unit,
    onPhoneNumberConfirm: (String) -> Unit,
    onSelectVehiclesInfoClick: () -> Unit,
    logOutboundLinkClickEvent: (String) -> Unit,
    onConfirmLocationClick: (editingPickup: Boolean) -> Unit,
    onCountDownTimerExpired: () -> Unit
) {
    // The sheet starts hidden, and skipHalfExpanded makes show() open it straight to fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // This scope is tied to the composition. It is needed because the sheet's show and hide are
    // suspend calls, while the click handlers are plain lambdas.
    val scope = rememberCoroutineScope()

    ModalSheetLayout(
        sheetState,
        {
            // Both the container's close action and the expiry info's own dismiss action hide the
            // sheet.
            SheetContainer({ scope.launch { sheetState.hide() } }) {
                // Without expiry parameters the sheet holds only the empty container. The timer
                // that opens it is also shown only when the parameters are non-null.
                if (expiryParams != null) {
                    QuoteExpiryInfo { scope.launch { sheetState.hide() } }
                }
            }
        }
    ) {
        ToolbarScaffold(
            stringResource(R.string.configure_uber_title),
            onBackClick = upButtonAction
        ) { paddingValues ->
            val scrollableState = rememberScrollState()
            // Background comes before padding, so white fills the area behind the scaffold insets.
            // verticalScroll comes after padding, so scrolling happens inside the padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
                    .padding(paddingValues)
                    .verticalScroll(scrollableState)
            ) {

                Header()

                Spacer(modifier = Modifier.height(12.dp))

                HeaderDivider(Modifier.padding(horizontal = 16.dp))

                // The pickup label is set in bold and followed by a space and the hint in normal
                // weight, all within one text.
                SectionTitle(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.uber_label_pickup))
                        }
                        append(" ")
                        append(stringResource(id = R.string.uber_label_pickup_hint))
                    },
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
                )

                // Every callback here passes true, so the view model treats the action as a pickup
                // edit. animateContentSize(tween(300)) animates the selector whenever its content
                // changes size.
                RideLocationSelector(
                    R.string.uber_pickup_location,
                    R.string.uber_location_search_hint,
                    config.pickUpState,
                    Modifier
                        .animateContentSize(tween(300))
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    { onEditLocation(true) },
                    { enteredText -> onLocationTextChange(true, enteredText) },
                    { onCancelEditLocation(true) },
                    { onSelectLocation(true, it) },
                    { onConfirmLocationClick(true) }
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Only the formatted pickUpTime is shown. A tap just calls onTimePickerClick, and
                // choosing the new time is left to the view model.
                PickerField(
                    dateFormat.format(config.pickUpTime),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = onTimePickerClick
                )

                SectionTitle(
                    stringResource(id = R.string.uber_dropoff_label),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
                )

                // Every callback here passes false, so the view model treats the action as a
                // drop-off edit.
                RideLocationSelector(
                    R.string.uber_dropoff_location,
                    R.string.uber_location_search_hint,
                    config.dropOffState,
                    Modifier
                        .animateContentSize(tween(300))
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    { onEditLocation(false) },
                    { enteredText -> onLocationTextChange(false, enteredText) },
                    { onCancelEditLocation(false) },
                    { onSelectLocation(false, it) }
                )

                SectionTitle(
                    stringResource(id = R.string.uber_phone_label),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp)
                )

                // The field background is white only when a ride is selected and config.isEditing
                // is true; otherwise it uses the phone_number_field colour. Editing triggers
                // validation, and confirming passes the entered number out.
                EditTextOption(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    stringResource(id = R.string.uber_phone_number_field_label),
                    config.phoneNumberOptionState,
                    if (config.selectedRide != null && config.isEditing) Color.White
                    else colorResource(R.color.phone_number_field),
                    colorResource(R.color.primary101921),
                    onPhoneNumberEdit,
                    onConfirm = onPhoneNumberConfirm
                )

                // The rides section appears only once the required fields are present and loading
                // has stopped, so it disappears while quotes are being fetched.
                if (config.hasRequiredFields && !loading) {
                    FlowRow(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                        crossAxisAlignment = FlowCrossAxisAlignment.Center,
                        crossAxisSpacing = 8.dp
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            SectionTitle(
                                stringResource(id = R.string.parking_rides_label),
                                modifier = Modifier.padding(end = 8.dp)
                            )
                            InfoIconButton(onSelectVehiclesInfoClick)
                        }
                        // The timer counts down to fareExpiryTime using the two thresholds from
                        // the view model. When it finishes it asks for a fresh quote, and tapping
                        // it opens the expiry sheet.
                        if (expiryParams != null) {
                            YpsCountDownTimer(
                                expiry = expiryParams.fareExpiryTime,
                                warningThreshold = expiryParams.timerShowWarningThreshold,
                                expiringThreshold = expiryParams.timerShowExpiringThreshold,
                                iconRes = R.drawable.ic_timer,
                                prefix = stringResource(id = R.string.uber_quote_expiry_text),
                                textSize = 13.sp,
                                onFinished = onCountDownTimerExpired,
                                onClick = { scope.launch { sheetState.show() } }
                            )
                        }
                    }

                    // An empty quote list, after loading has finished with the required fields
                    // set, shows the no-quotes message in place of the carousel.
                    if (rideResults.isNotEmpty()) {
                        LazyRow(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            state = rememberLazyListState(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A ride is highlighted only when its id equals the selected ride's
                            // id; with no selection none is highlighted. The quote value goes
                            // through toPounds before being formatted with the locale's
                            // currency format.
                            items(rideResults) { ride ->
                                UberRideOption(
                                    ride.name,
                                    ride.image,
                                    ride.capacity,
                                    currencyFormat.format(ride.quote.value.toPounds()),
                                    config.selectedRide?.id == ride.id,
                                    Modifier.padding(end = 12.dp),
                                    { selectRideAction(ride) }
                                )
                            }
                        }
                    } else {
                        EmptyStateMessage(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            R.drawable.ic_no_quotes,
                            stringResource(id = R.string.uber_no_quotes),
                            stringResource(id = R.string.uber_no_quotes_message)
                        )
                    }
                }

                // With no links, this whole block is skipped, and that includes the
                // UberReserveInfo row and its spacer.
                if (links.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                        mainAxisSpacing = 16.dp,
                        crossAxisAlignment = FlowCrossAxisAlignment.Center,
                        crossAxisSpacing = 8.dp
                    ) {
                        // Drops only links whose text is exactly "Contact Uber". The comparison is
                        // case-sensitive, so any other label, even a differently cased one, is
                        // kept.
                        val helpLinks = links.filter { it.text != "Contact Uber" }
                        ProductLinks(helpLinks, logOutboundLinkClickEvent = logOutboundLinkClickEvent)
                        UberReserveInfo()
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))
                AppDivider()
                Spacer(modifier = Modifier.height(24.dp))

                // The second argument is true only when the required fields are present and a
                // quote is selected. The add action passes the config as it stands at click time.
                AddToBookingButtons(
                    Modifier.padding(horizontal = 16.dp),
                    config.hasRequiredFields && config.isQuoteSelected,
                    onSkipClick,
                    { addToBookingAction(config) }
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            // Scroll down to the ride options once loading has finished
            LaunchedEffect(key1 = loading) {
                // The effect is keyed on loading, so it restarts on each change and also runs on
                // first composition. It scrolls to maxValue, the bottom, over 900 ms, but only
                // when loading is false and the required fields are set, which is when the rides
                // section is composed.
                if (!loading && config.hasRequiredFields) {
                    scrollableState.animateScrollTo(
                        scrollableState.maxValue,
                        tween(durationMillis = 900, easing = LinearOutSlowInEasing)
                    )
                }
            }

            // The overlay is composed only while loading is true, the same time the rides section
            // above is left out.
            if (loading) {
                LoadingOverlay(Modifier.fillMaxSize())
            }
        }
    }
}


/**
 * Static header: a full-width banner image, then a title in the heading font and a subtitle in the
 * body font, separated by fixed spacers.
 */
@Composable
private fun Header() {
    // FillWidth scales the image to the full width and keeps its aspect ratio, so the height
    // follows the width. The image is decorative, which is why contentDescription is null.
    Image(
        painter = painterResource(id = R.drawable.img_uber_header),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text = stringResource(id = R.string.uber_header_title),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = colorResource(R.color.uber_header_title),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = HeadingFontFamily,
        lineHeight = 22.sp
    )
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        text = stringResource(id = R.string.uber_header_subtitle),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = colorResource(R.color.uber_header_subtitle),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = BodyFontFamily,
        lineHeight = 22.sp
    )
}

/**
 * Info icon with a short bold note beside it, both centred vertically in one row. It is shown only
 * inside the links FlowRow.
 */
@Composable
private fun UberReserveInfo() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon carries no content description, so accessibility services skip it and read only
        // the text.
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp)
        )
        Text(
            text = stringResource(id = R.string.uber_reserve_info),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFontFamily
        )
    }
}
