/*
 * Builds the checkout screen where a user configures an airport lounge extra: airport, arrival
 * time, passenger counts, lounge filters, a carousel of lounge quotes and contact details.
 * ConfigureAirportLoungeScreen collects the view model's state, passes it down to the stateless
 * ConfigureAirportLounge and its body, and listens to the view model's one-shot events, turning
 * them into host callbacks or a bottom sheet. Widget input goes back up as LoungeAction values
 * through onAction, and contact edits through onContactChange. The bottom sheet is driven by a
 * nullable sheet type held in the screen: setting it shows the sheet, and hiding the sheet clears
 * it again through onDismissSheet. Errors in state are turned into a message and reported once per
 * distinct error.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges

import android.icu.text.DateFormat
import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilterType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFiltering
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetAirportLoungeQuotes
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable as LoadingOverlay
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout as AppBottomSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold as ScreenScaffold
import unnamed.AirportLoungeProductCarousel as AirportLoungeCarousel
import unnamed.AirportLoungeFilters
import unnamed.LabelledValue as AirportNameRow
import unnamed.SelectableField as ArrivalTimeField
import unnamed.ConfigButtons
import unnamed.ConfigHeader
import unnamed.ConfigHeaderSpacer
import unnamed.ConfigSubheading
import unnamed.ConfigureAirportLoungeState
import unnamed.DividerComposable
import unnamed.Drawables
import unnamed.ExtraLoungeInformationBottomSheet
import unnamed.Fonts
import unnamed.PassengerContactDetails
import unnamed.PassengerCounters
import unnamed.HeaderImage as ProductHeaderImage
import unnamed.ProductLinks
import unnamed.Spacing
import unnamed.Strings
import unnamed.TextColors
import unnamed.ThemeColors

/**
 * Draws the screen from the given state without holding any of its own, apart from the sheet
 * animation state; the loading overlay is emitted after the sheet layout and fills the whole size.
 */
@Composable
fun ConfigureAirportLounge(
    onAction: (LoungeAction) -> Unit,
    onContactChange: (ContactOption, Boolean, String) -> Unit,
    state: ConfigureAirportLoungeState,
    onDismissSheet: () -> Unit,
    links: List<ProductLink>,
    bottomSheetType: LoungeBottomSheetType?,
    locale: Locale,
    onBackClick: () -> Unit
) {

    // Used both to animate the sheet and to run the dismiss callback from the sheet's content.
    val scope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet moves straight between hidden and fully expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Shows the sheet while a sheet type is selected and hides it otherwise
    LaunchedEffect(bottomSheetType) {
        // The animation runs in the remembered scope, not the effect's own coroutine, so a later
        // change of bottomSheetType that restarts the effect does not cancel an animation already
        // started.
        scope.launch {
            if (bottomSheetType != null) modalSheetState.show()
            else modalSheetState.hide()
        }
    }

    // Clears the selected sheet type once the sheet has been hidden
    LaunchedEffect(modalSheetState.isVisible) {
        // The null check keeps the first composition, where the sheet starts hidden and no type is
        // set, from calling onDismissSheet. If the user swipes the sheet away, isVisible turns
        // false while the type is still set, so the type is cleared and the effect above then
        // calls hide on an already hidden sheet.
        if (!modalSheetState.isVisible && bottomSheetType != null) onDismissSheet()
    }

    AppBottomSheetLayout(
        sheetState = modalSheetState,
        sheetContent = {
            if (bottomSheetType != null) {
                // Content is only emitted while a type is set, so the sheet is empty while it is
                // hidden.
                ExtraLoungeInformationBottomSheet(
                    onDismiss = { scope.launch { onDismissSheet() } },
                    loungeBottomSheetType = bottomSheetType
                )
            }
        }
    ) {
        ScreenScaffold(
            title = stringResource(id = Strings.configureLoungeTitle),
            onBackClick = onBackClick
        ) {
            // padding(it) applies the scaffold's inner padding so the body does not sit under the
            // top bar.
            ConfigureAirportLoungeBody(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = ThemeColors.screenBackground))
                    .padding(it),
                configuration = state.configuration,
                quoteCount = state.quoteCount,
                quotes = state.quotes,
                locale = locale,
                filtering = state.filtering,
                onAction = onAction,
                links = links,
                onContactChange = onContactChange
            )
        }
    }
    if (state.isLoading) {
        LoadingOverlay(modifier = Modifier.fillMaxSize())
    }
}

/**
 * Lays out the sections top to bottom in one scrolling column and wraps every widget callback in
 * the matching LoungeAction, so the view model sees a single stream of actions.
 */
@Composable
private fun ConfigureAirportLoungeBody(
    modifier: Modifier = Modifier,
    configuration: ProductConfiguration.AirportLoungeConfiguration,
    quoteCount: Int,
    quotes: List<AirportLoungeQuote>,
    locale: Locale,
    filtering: LoungeQuoteFiltering,
    links: List<ProductLink>,
    onAction: (LoungeAction) -> Unit,
    onContactChange: (ContactOption, Boolean, String) -> Unit
) {
    // Both formatters are built again on each recomposition from the given locale; the currency
    // formatter is handed to the carousel for quote prices.
    val currencyFormatter = NumberFormat.getCurrencyInstance(locale)
    // The pattern gives a two-digit day, the locale's abbreviated month name, a four-digit year
    // and 24-hour time.
    val dateFormatter: DateFormat = SimpleDateFormat("dd MMM yyyy, HH:mm", locale)
    // Scrolling is applied before the bottom padding, so the padding is part of the scrolled
    // content and shows below the buttons.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.Small)
    ) {

        ProductHeaderImage(imageRes = Drawables.loungeHeader)

        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.Medium)
                .wrapContentWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing.Small)
        ) {
            Text(
                text = stringResource(id = Strings.loungeLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.heading,
                color = colorResource(id = TextColors.heading)
            )
            ConfigHeader(textId = Strings.configHeaderTitle)
            ConfigHeaderSpacer()

            ConfigSubheading(text = stringResource(id = Strings.configSubheading))

            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.Section)
            ) {
                AirportNameRow(
                    label = stringResource(id = Strings.airportLabel),
                    value = configuration.airport.name,
                    modifier = Modifier.fillMaxWidth()
                )

                ArrivalTimeField(
                    label = stringResource(id = Strings.arrivalTimeLabel),
                    value = dateFormatter.format(configuration.loungeArrivalTime),
                    onClick = { onAction(LoungeAction.ArrivalTimeClicked) }
                )
            }

            PassengerCounters(
                numAdults = configuration.numAdults,
                numChildren = configuration.numChildren,
                numInfants = configuration.numInfants,
                onAdultsChanged = { onAction(LoungeAction.AdultsChanged(it)) },
                onChildrenChanged = { onAction(LoungeAction.ChildrenChanged(it)) },
                onInfantsChanged = { onAction(LoungeAction.InfantsChanged(it)) }
            )

            // Both counts get the same difference between the total quote count and the quotes
            // passed in; for example 8 quotes in total with 5 left after filtering gives 3.
            AirportLoungeFilters(
                modifier = Modifier.fillMaxWidth(),
                // The lounges that the filters hide.
                count = quoteCount - quotes.size,
                extraCount = quoteCount - quotes.size,
                onTerminalClicked = {
                    onAction(
                        LoungeAction.FilterToggled(
                            LoungeQuoteFilterType.Terminal,
                            it
                        )
                    )
                },
                onDurationClicked = {
                    onAction(
                        LoungeAction.FilterToggled(
                            LoungeQuoteFilterType.Duration,
                            it
                        )
                    )
                },
                filters = filtering
            )

            // selectedProductCode is null while no quote has been selected.
            AirportLoungeCarousel(
                modifier = Modifier.fillMaxWidth(),
                currencyFormat = currencyFormatter,
                quotes = quotes,
                selectedProductCode = configuration.selectedQuote?.heProductCode,
                onSelectLounge = { productCode -> onAction(LoungeAction.QuoteSelected(productCode)) },
                airportName = configuration.airport.name,
                onExtraInformationClick = { type -> onAction(LoungeAction.ExtraInfoRequested(type)) }
            )

            PassengerContactDetails(
                firstNameState = configuration.firstNameState,
                lastNameState = configuration.lastNameState,
                emailState = configuration.emailState,
                mobileNumberState = configuration.mobileNumberState,
                updateContactOption = onContactChange
            )
        }

        // The links block and its trailing spacer are both skipped when there are no links, so no
        // empty gap is left above the divider.
        if (links.isNotEmpty()) {
            ProductLinks(
                modifier = Modifier.padding(horizontal = Spacing.Medium),
                links = links,
                logOutboundLinkClickEvent = { onAction(LoungeAction.LinkClicked(it)) }
            )

            Spacer(modifier = Modifier.height(Spacing.Default))
        }

        DividerComposable()

        // Continue stays disabled unless all three checks hold: required fields filled, no field
        // being edited, and a quote selected.
        ConfigButtons(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.Medium, top = Spacing.Default, end = Spacing.Medium),
            enabled = configuration.hasRequiredFields &&
                    !configuration.isEditing &&
                    configuration.isQuoteSelected,
            onActionClick = { onAction(LoungeAction.ContinuePressed) },
            onCancelClick = { onAction(LoungeAction.BackPressed) }
        )
    }
}

/**
 * Connects the view model to the stateless screen: state flows down, actions and contact edits
 * flow back, and view model events are turned into sheet changes or host callbacks.
 */
@Composable
fun ConfigureAirportLoungeScreen(
    showLoungeArrivalTimePicker: (Date) -> Unit,
    viewModel: ConfigureAirportLoungeViewModel,
    links: List<ProductLink>,
    locale: Locale,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    onAddToBooking: (ProductConfiguration.AirportLoungeConfiguration) -> Unit,
    showErrorMessage: (errorMessage: String) -> Unit
) {
    // The sheet type lives here rather than in the view model; remember keeps it across
    // recompositions but not across a configuration change.
    val bottomSheetType: MutableState<LoungeBottomSheetType?> = remember { mutableStateOf(null) }

    // The default state is shown until the view model's flow first emits.
    val state by viewModel.state.collectAsState(initial = ConfigureAirportLoungeState())
    val lifecycleOwner = LocalLifecycleOwner.current

    ConfigureAirportLounge(
        onAction = viewModel::onAction,
        state = state,
        onBackClick = onBackClick,
        bottomSheetType = bottomSheetType.value,
        onDismissSheet = { bottomSheetType.value = null },
        links = links,
        onContactChange = viewModel::updateContactOption,
        locale = locale
    )

    // repeatOnLifecycle stops collecting when the lifecycle drops below STARTED and starts a new
    // collection when it is started again, so events are not handled while the screen is in the
    // background.
    LaunchedEffect(viewModel.events) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collectLatest {
                when (it) {
                    is LoungeBottomSheet.OpenBottomSheet -> {
                        bottomSheetType.value = it.loungeBottomSheetType
                    }

                    is LoungeBottomSheet.AddToBooking -> {
                        // state is a delegated property, so reading it here returns the latest
                        // collected state at the moment the event arrives, not the state from when
                        // the effect started.
                        onAddToBooking(state.configuration)
                    }

                    is LoungeBottomSheet.PickArrivalDate -> {
                        showLoungeArrivalTimePicker(it.currentLoungeArrivalTime)
                    }

                    is LoungeBottomSheet.CancelConfiguration -> {
                        onCancelClick()
                    }
                }
            }
        }
    }

    val error = state.error

    if (error != null) {
        // ErrorWithMessage shows its own message, failed quote lookups get a dedicated string and
        // any other error a generic one; stringResource is called here because it may only run
        // during composition.
        val message = when (error) {
            is ErrorWithMessage -> error.message

            is GetAirportLoungeQuotes.Failed -> stringResource(id = Strings.loungeQuotesError)

            else -> stringResource(id = Strings.genericError)
        }

        // Keyed on the error object, so the message is shown once per distinct error and later
        // recompositions holding the same error do not show it again.
        LaunchedEffect(error) {
            showErrorMessage(message)
        }
    }
}
