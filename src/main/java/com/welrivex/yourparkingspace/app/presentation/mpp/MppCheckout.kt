/*
 * Renders the MPP checkout screen with Jetpack Compose. The public MppCheckout collects the view
 * model's flows into Compose state. It forwards one-off events and quote errors to host callbacks
 * through LaunchedEffect, works out display text, and hands plain values to a private stateless
 * overload. That overload stacks a header image behind a scrolling rounded card with these
 * sections: vehicle, duration, space options, expiry SMS product, price and express options. A
 * payment tray sits fixed below the card, and a loading overlay is added while processing. User
 * actions go back either to view model methods or to the host's lambdas, so none of the
 * composables here hold state of their own.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ExpirySms
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppProduct
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.PaymentTray
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel as SectionHeader
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage as RemoteImage
import com.welrivex.yourparkingspace.app.presentation.mpp.components.MppParkingDuration
import com.welrivex.yourparkingspace.app.presentation.mpp.components.MppPriceBreakdown as MppBookingPrice
import com.welrivex.yourparkingspace.app.presentation.mpp.components.MppProductCard
import com.welrivex.yourparkingspace.app.presentation.mpp.components.MppSpaceTitle
import com.welrivex.yourparkingspace.app.util.directionsIntent as getMapsIntent
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable as LoadingOverlay
import unnamed.MppSpaceOptions
import unnamed.PurchaseR
import unnamed.R

/**
 * Passes its arguments positionally to MppProductCard. The checked state comes only from the
 * caller, and toggles are only reported through onSmsActivationChange, so the card changes only
 * when the caller's product set changes.
 */
@Composable
private fun ExpirySmsProduct(
    smsActivation: Boolean,
    price: String,
    smsCost: String,
    accountLoginReason: String,
    onSmsActivationChange: (Boolean) -> Unit,
) {
    MppProductCard(
        smsActivation,
        price,
        smsCost,
        accountLoginReason,
        onCheckedChanged = onSmsActivationChange,
    )
}

/**
 * Draws the remote image when imageUrl is non-null, otherwise the bundled logo. Both get the same
 * header background and top padding; the logo uses 16dp side padding instead of 64dp.
 */
@Composable
private fun HeaderImage(
    imageUrl: String?,
    checkoutListPaddingTop: Dp,
    modifier: Modifier = Modifier,
) {
    // Keep the image below the status bar and toolbar, minus the part hidden behind the content card
    val topPadding =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding() +
            dimensionResource(R.dimen.toolbar_height) - checkoutListPaddingTop

    // Example with a 24dp status bar and a 56dp toolbar: topPadding = 24 + 56 - 12 = 68dp when the
    // caller passes the 12dp corner radius. Because RemoteImage returns Unit, the let block is
    // non-null, so the Box fallback runs only for a null imageUrl.
    imageUrl?.let {
        RemoteImage(
            imageUrl,
            modifier
                .background(colorResource(R.color.mpp_header_background))
                .padding(start = 64.dp, top = topPadding, end = 64.dp),
            ContentScale.Crop,
        )
    } ?: Box {
        // Built from the caller's modifier so the logo keeps the height and width the caller set
        // on the header.
        val logoModifier =
            modifier
                .background(colorResource(R.color.mpp_header_background))
                .padding(start = 16.dp, top = topPadding, end = 16.dp)
        Image(
            painter = painterResource(id = R.drawable.mpp_your_parking_space_logo),
            contentDescription = null,
            modifier = logoModifier,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Stateful entry point. It turns view model flows and space details into values for the private
 * MppCheckout, and wires its callbacks to view model methods or to the host lambdas given here.
 */
@Composable
fun MppCheckout(
    spaceDetails: MppSpaceDetails,
    viewModel: MppCheckoutViewModel,
    onMppCheckoutEvent: (MppState) -> Unit,
    onGetAssistanceClick: () -> Unit,
    onLoginClick: () -> Unit,
    showErrorDialog: (String) -> Unit,
    startActivity: (Intent) -> Unit,
    onPaymentButtonClick: (CheckoutState, PaymentMethod) -> Unit,
) {
    // Flows collected without an initial value are read as-is. The others start from the values
    // given here (Loading, empty list, null) until their first emission.
    val isProcessing by viewModel.isProcessing.collectAsState()
    val vehicleSelection by viewModel.vehicleSelection.collectAsState(VehicleState.Loading)
    val paymentMethods by viewModel.paymentMethods.collectAsState(emptyList())
    val selectedPaymentMethod by viewModel.selectedPaymentMethod.collectAsState(null)
    val user by viewModel.user.collectAsState(null)
    // A null value means the login state is not known yet; the private overload hides the express
    // section until it becomes true or false.
    val isLoggedIn by viewModel.isLoggedIn.collectAsState(null)
    val bookingInfo by viewModel.bookingInfo.collectAsState()
    val checkoutState by viewModel.quote.collectAsState()
    val selectedProducts by viewModel.selectedProducts.collectAsState()
    // A null value means no event has been emitted yet; the effect below skips it.
    val mppCheckoutEvent by viewModel.eventFlow.collectAsState(null)
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect below.
    val somethingWentWrong = stringResource(R.string.meta_purchase_error_something_went_wrong)

    // Keyed on the event value, so the effect restarts and forwards once for each new value.
    // Compose state ignores an emission equal to the current value, so an identical event in a row
    // is not forwarded again.
    LaunchedEffect(mppCheckoutEvent) {
        mppCheckoutEvent?.let { eventMpp ->
            onMppCheckoutEvent(eventMpp)
        }
    }

    // Restarts whenever the quote state changes, and shows a dialog only when it is ErrorState.
    LaunchedEffect(checkoutState) {
        (checkoutState as? CheckoutState.ErrorState)?.let { errorState ->
            val safeMessage =
                errorState.message?.takeIf { it.isNotBlank() }
                    ?: somethingWentWrong
            // A null or blank server message is replaced by the generic error text.
            showErrorDialog(safeMessage)
        }
    }

    // Prefers the quote's end date when the state is QuoteState and the quote and its text are
    // non-null. Otherwise it falls back to bookingInfo, then to an empty string. The end time
    // below follows the same chain.
    val bookingEndDate =
        (checkoutState as? CheckoutState.QuoteState)?.quote?.getEndDateText()
            ?: bookingInfo?.getEndDateText()
            ?: ""

    val bookingEndTime =
        (checkoutState as? CheckoutState.QuoteState)?.quote?.getEndTimeText()
            ?: bookingInfo?.getEndTimeText()
            ?: ""

    // displayDateTimes is true only for ErrorState, and recalculatingBookingPrice only for
    // IdleState. The duration lambda does nothing until bookingInfo is loaded, and directions open
    // only when the space's geo data converts to a non-null LatLng.
    MppCheckout(
        isProcessing = isProcessing,
        businessHeaderImageUrl = spaceDetails.images.firstOrNull(),
        businessNumber = spaceDetails.siteId.toString(),
        title = spaceDetails.title,
        vehicleSelection = vehicleSelection,
        durationText = bookingInfo?.getDurationText(),
        startDateText = bookingInfo?.getStartDateText() ?: "",
        marketingConsent = user?.marketingConsentGiven ?: false,
        bookingEndDate = bookingEndDate,
        bookingEndTime = bookingEndTime,
        displayDateTimes = checkoutState is CheckoutState.ErrorState,
        bookingProducts = selectedProducts,
        bookingPrice = null,
        undiscountedBookingPrice = (checkoutState as? CheckoutState.QuoteState)?.quote?.getBookingPriceText() ?: "",
        recalculatingBookingPrice = checkoutState is CheckoutState.IdleState,
        showPaymentMethodSelection = user != null,
        isUserLoggedIn = isLoggedIn,
        paymentMethods = paymentMethods ?: emptyList(),
        selectedPaymentMethod = selectedPaymentMethod,
        onExpressVrnChange = viewModel::onVrnEntered,
        onExpressVrnSelect = viewModel::clearExpressVehicle,
        chooseSavedVehicle = viewModel::showVehicleSelectionDialog,
        onDurationSelect = {
            bookingInfo?.let { data -> viewModel.showDurationDialog(data.durationInMins, data.validDurations) }
        },
        onExpirySmsSelectedChange = viewModel::updateExpirySmsSelectedState,
        onPaymentMethodClicked = {},
        navToMaps = {
            spaceDetails
                .geoData
                .toLatLng()
                ?.let { gmmIntentUri -> startActivity(getMapsIntent(gmmIntentUri)) }
        },
        onPriceInfoClick = {
            viewModel.showPriceAndChargeTimes(spaceDetails.title)
        },
        onAnotherEmailRequest = onGetAssistanceClick,
        onMarketingConsentChange = viewModel::updateExpressUserMarketingConsent,
        onAccountLoginRequest = onLoginClick,
        onCardClicked = viewModel::selectPaymentMethod,
        onPaymentButtonClick = { paymentMethod ->
            if (paymentMethod != null) {
                // Sends the checkout state from the latest composition together with the chosen
                // method; a tap with no method selected is dropped.
                onPaymentButtonClick(checkoutState, paymentMethod)
            }
        },
        onAddCardClicked = viewModel::toAddPaymentMethod,
    )
}

/**
 * Stateless layout. Every value arrives as a parameter and every action leaves through a lambda,
 * so recomposition is driven only by the caller.
 */
@Composable
private fun MppCheckout(
    isProcessing: Boolean,
    businessHeaderImageUrl: String?,
    businessNumber: String,
    title: String?,
    vehicleSelection: VehicleState,
    durationText: String?,
    startDateText: String,
    marketingConsent: Boolean,
    bookingEndDate: String,
    bookingEndTime: String,
    displayDateTimes: Boolean,
    bookingProducts: Set<MppProduct>,
    bookingPrice: String?,
    undiscountedBookingPrice: String,
    recalculatingBookingPrice: Boolean,
    showPaymentMethodSelection: Boolean,
    isUserLoggedIn: Boolean?,
    paymentMethods: List<PaymentMethod>,
    selectedPaymentMethod: PaymentMethod?,
    onExpressVrnChange: (String) -> Unit,
    onExpressVrnSelect: () -> Unit,
    chooseSavedVehicle: (List<VehicleOption>) -> Unit,
    onDurationSelect: () -> Unit,
    onExpirySmsSelectedChange: (Boolean) -> Unit,
    onPaymentMethodClicked: () -> Unit,
    navToMaps: () -> Unit,
    onPriceInfoClick: () -> Unit,
    onAnotherEmailRequest: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onAccountLoginRequest: () -> Unit,
    onCardClicked: (PaymentMethod) -> Unit,
    onPaymentButtonClick: (PaymentMethod?) -> Unit,
    onAddCardClicked: () -> Unit,
) {
    // The card starts 200dp down while the header is 212dp tall. The header's bottom 12dp
    // therefore sits behind the card's rounded top corners, so the rounding shows the image
    // instead of a gap.
    val headerHeight = 200.dp
    val cornerRadius = 12.dp
    val cardShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)

    // Emitted before the column, so in a stacking parent the scrolling card draws over the header.
    HeaderImage(
        businessHeaderImageUrl,
        cornerRadius,
        Modifier
            .height(headerHeight + cornerRadius)
            .fillMaxWidth(),
    )

    // The scrolling column takes all remaining height through weight, which keeps the payment tray
    // below it fixed on screen.
    Column {
        // verticalScroll comes before padding, so the 200dp top gap scrolls with the content and
        // the card slides up over the header. The background comes after padding, so it covers
        // only the card and not the gap.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = headerHeight)
                    .fillMaxWidth()
                    .weight(1f)
                    .background(colorResource(R.color.mpp_checkout_background), cardShape),
        ) {
            // Same top-rounded shape as the card, so the white title area fills the rounded
            // corners.
            MppSpaceTitle(
                businessNumber,
                title,
                Modifier
                    .fillMaxWidth()
                    .background(Color.White, cardShape)
                    .padding(20.dp),
            )

            Divider(color = colorResource(R.color.mpp_divider))

            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 26.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VehicleSelection(
                    vehicleSelection,
                    onExpressVrnChange,
                    onExpressVrnSelect,
                    chooseSavedVehicle,
                )

                Divider(
                    modifier = Modifier.padding(vertical = 20.dp),
                    color = colorResource(R.color.mpp_divider),
                )

                // Shown loading until the session details (and so the duration) are known.
                MppParkingDuration(
                    durationText == null,
                    durationText ?: "",
                    startDateText,
                    bookingEndDate,
                    bookingEndTime,
                    displayDateTimes,
                    onDurationSelect,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Links for directions, prices and charge times, and assistance; each click goes
                // to the matching lambda.
                MppSpaceOptions(
                    what3Words = bookingPrice,
                    onWhatThreeWordsClick = onPaymentMethodClicked,
                    onGetDirectionsClick = navToMaps,
                    onPricesAndChargeTimesClick = onPriceInfoClick,
                    onGetAssistanceClick = onAnotherEmailRequest,
                )

                Spacer(modifier = Modifier.height(32.dp))

                // Checked when the selected product set contains ExpirySms; toggles go to the
                // caller, which updates that set.
                ExpirySmsProduct(
                    bookingProducts.contains(ExpirySms),
                    stringResource(PurchaseR.string.expiry_sms_price),
                    stringResource(PurchaseR.string.expiry_sms_cost),
                    "",
                    onExpirySmsSelectedChange,
                )

                // The price is hidden on a quote error or when there are no vehicles. This is the
                // same condition the payment tray reports as hasError.
                if (!displayDateTimes && vehicleSelection !is VehicleState.NoVehicles) {
                    Spacer(modifier = Modifier.height(16.dp))
                    MppBookingPrice(undiscountedBookingPrice, recalculatingBookingPrice)
                }

                // isLoggedIn starts as null until its flow first emits. Until then the consent
                // section is left out rather than shown for the wrong login state. The express
                // options are for a logged-out session only.
                isUserLoggedIn?.let { loggedIn ->
                    Spacer(modifier = Modifier.height(30.dp))
                    if (!loggedIn) ExpressOptions(
                        Modifier.fillMaxWidth(),
                        marketingConsent,
                        onAccountLoginRequest,
                        onMarketingConsentChange,
                    )
                }
            }
        }

        // Outside the scrolling column, so the price and pay button stay visible. Its price shows
        // loading while the quote is IdleState.
        PaymentTray(
            price = undiscountedBookingPrice,
            priceLoading = recalculatingBookingPrice,
            hasError = displayDateTimes || vehicleSelection is VehicleState.NoVehicles,
            method = selectedPaymentMethod,
            showPaymentOptions = onPaymentMethodClicked,
            onPaymentButtonClick = onPaymentButtonClick,
            onAddPaymentMethodClick = onAddCardClicked,
        )
    }

    // Emitted last so that, in a stacking parent, the overlay covers the whole screen while a
    // request is processing.
    if (isProcessing) {
        LoadingOverlay(Modifier.fillMaxSize())
    }
}

/**
 * Uses the short registration label for the NoVehicles and ExpressVehicle states and the other
 * label for any other state, including Loading. BookingVehicle then draws the input or the
 * saved-vehicle choice and reports actions through the three lambdas.
 */
@Composable
private fun VehicleSelection(
    vehicleSelection: VehicleState,
    onExpressVrnChange: (String) -> Unit,
    onExpressVrnSelect: () -> Unit,
    chooseSavedVehicle: (List<VehicleOption>) -> Unit,
) {
    val labelResourceId =
        if (vehicleSelection is VehicleState.NoVehicles || vehicleSelection is VehicleState.ExpressVehicle) {
            R.string.meta_registration_label_short
        } else {
            R.string.meta_registration_number_placeholder
        }
    Column {
        SectionHeader(stringResource(labelResourceId))
        Spacer(modifier = Modifier.height(8.dp))
        BookingVehicle(
            vehicleSelection,
            onConfirmVrn = onExpressVrnChange,
            onExpressVrnCancelClick = onExpressVrnSelect,
            onShowVehicleSelection = chooseSavedVehicle,
        )
    }
}
