/*
 * Renders the screen for editing a bought lounge from the view model's uiState and sends taps back
 * as ScreenAction values through onAction. One LaunchedEffect collects eventFlow and turns each
 * SheetAction into either a local sheet change or a caller callback, so pickers and navigation
 * stay outside this composable. sheetType is the only local state, and both the sheet's content
 * and its show or hide follow it. Nothing is drawn until uiState emits a value. The loading
 * overlay and error reporting come after the main layout.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges

import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.LoungeBottomSheetType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.utils.toPounds
import java.util.Date
import unnamed.AirportLoungeCard
import unnamed.ConfigButtons
import unnamed.ExtraLoungeInformationBottomSheet
import unnamed.InputState
import unnamed.PassengerContactDetails
import unnamed.ProductLinks
import unnamed.R
import unnamed.SelectableField
import unnamed.Strings

/**
 * Changes a bought lounge: its arrival time (checked with the lounge before it counts) and the lead passenger. Save
 * shows once something differs from the booking and the form is ready; the view model's events open the pickers and
 * sheets and close the screen.
 */
@Composable
fun editAirportLoungeScreen(
    viewModel: EditAirportLoungeViewModel,
    externalLinks: List<ProductLink>,
    onShowArrivalTimePicker: (Date) -> Unit,
    onNavigateBack: () -> Unit,
    onSkipProduct: () -> Unit,
    onProductUpdated: () -> Unit,
    onShowError: (String) -> Unit,
) {
    // Starts as null so the composable can run before the first emission. The early return below
    // relies on this.
    val state by viewModel.uiState.collectAsState(initial = null)
    // The sheet to show, or null for none. Dismissing the sheet sets it back to null, which hides
    // the sheet through the effect below.
    val sheetType = remember { mutableStateOf<LoungeBottomSheetType?>(null) }
    // skipHalfExpanded makes show() go straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Keyed on the view model, so collection starts once and restarts only if a different view
    // model is passed in.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { action ->
            when (action) {
                is SheetAction.ShowLoungeBottomSheet -> sheetType.value = action.loungeBottomSheetType
                is SheetAction.ShowArrivalTimeEditor -> onShowArrivalTimePicker(action.currentLoungeArrivalTime)
                is SheetAction.CancelConfiguration -> onSkipProduct()
                is SheetAction.LoungeBookingUpdated -> onProductUpdated()
            }
        }
    }
    // A non-null type shows the sheet and null hides it. show and hide suspend, and a new
    // sheetType value cancels a running animation before starting the next.
    LaunchedEffect(sheetType.value) {
        if (sheetType.value != null) sheetState.show() else sheetState.hide()
    }

    // Until the first state arrives, nothing is drawn, including the loading overlay and errors.
    val screen = state ?: return
    val view = screen.viewState
    val configuration = screen.productConfiguration
    // This locale formats both the price and the arrival time, so they follow the configuration's
    // locale rather than the device default.
    val locale = configuration.locale
    YpsBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            sheetType.value?.let { ExtraLoungeInformationBottomSheet(onDismiss = { sheetType.value = null }, loungeBottomSheetType = it) }
        },
    ) {
        YpsScaffold(title = stringResource(Strings.configureLoungeTitle), onBackClick = onNavigateBack) { padding ->
            Column(
                Modifier
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // No card appears without card data. The card is always marked selected and its
                // own tap does nothing. Only its extra-information taps reach the view model, and
                // the price passes through toPounds before currency formatting.
                view.loungeCardData?.let {
                    AirportLoungeCard(
                        loungeCardData = it,
                        priceText = NumberFormat.getCurrencyInstance(locale).format(view.price.toPounds()),
                        selected = true,
                        onExtraInformationClick = { info -> viewModel.onAction(ScreenAction.ShowExtraLoungeInformation(info)) },
                        onClickAction = {},
                    )
                }
                // The fixed pattern gives the day, abbreviated month and four-digit year, then a
                // 24-hour time. Only the month name changes with the locale.
                SelectableField(
                    label = stringResource(Strings.arrivalTimeLabel),
                    value = SimpleDateFormat("dd MMM yyyy, HH:mm", locale).format(configuration.loungeArrivalTime),
                    onClick = { viewModel.onAction(ScreenAction.OpenLoungeArrivalTimePicker) },
                )
                // The unavailable-time warning shows only when dateChangeButtonText is
                // InputState.Error. Any other state shows nothing here.
                if (view.dateChangeButtonText == InputState.Error) {
                    Text(stringResource(R.string.lounge_arrival_time_unavailable), color = colorResource(R.color.error))
                }
                // Field states come from the configuration. Edits go straight to
                // viewModel.updateContactOption, not through onAction.
                PassengerContactDetails(
                    firstNameState = configuration.firstNameState,
                    lastNameState = configuration.lastNameState,
                    emailState = configuration.emailState,
                    mobileNumberState = configuration.mobileNumberState,
                    updateContactOption = viewModel::updateContactOption,
                )
                // The links section is left out for an empty list. Each outbound click is reported
                // to the view model for logging.
                if (externalLinks.isNotEmpty()) {
                    ProductLinks(externalLinks, logOutboundLinkClickEvent = { viewModel.onAction(ScreenAction.LogOutboundLinkClickEvent(it)) })
                }
                // Save is enabled only when view.showSaveButton is true. Both buttons go through
                // the view model rather than calling the screen's callbacks directly.
                ConfigButtons(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = view.showSaveButton,
                    onCancelClick = { viewModel.onAction(ScreenAction.CancelConfiguration) },
                    onActionClick = { viewModel.onAction(ScreenAction.SaveChanges) },
                )
            }
        }
    }
    // Placed after the sheet layout, so the loading overlay draws on top of it.
    if (view.isLoading) LoadingComposable(Modifier.fillMaxSize())
    // An error that is not an ErrorWithMessage, or whose message is null, falls back to the
    // generic error text.
    view.error?.let { error ->
        val message = (error as? ErrorWithMessage)?.message ?: stringResource(Strings.genericError)
        // Keyed on the error object, so each distinct error is reported once, not on every
        // recomposition while it stays in state.
        LaunchedEffect(error) { onShowError(message) }
    }
}
