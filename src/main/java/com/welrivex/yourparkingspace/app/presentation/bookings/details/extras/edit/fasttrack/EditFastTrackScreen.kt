/*
 * Renders the screen for editing a booking's fast track extra and passes its user actions and
 * one-off results between the composables and EditFastTrackViewModel. EditFastTrackScreen collects
 * the view model's state and hands it to the stateless EditFastTrack layout. Button taps become
 * EditFastTrackAction values and contact edits go to updateContactOption. The navigation callbacks
 * fire only when a matching EditFastTrackResult arrives on the view model's events flow, and any
 * error in the UI state becomes a message for onShowError.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack

import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking
import com.welrivex.yourparkingspace.common.domain.ProductLink

import androidx.compose.ui.res.pluralStringResource
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.banners.YpsWarningBanner
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import unnamed.ConfigButtons
import unnamed.DividerComposable
import unnamed.Drawables
import unnamed.EditFastTrackScreenState
import unnamed.HeaderImage
import unnamed.LabelledValue
import unnamed.PassengerContactDetails
import unnamed.ProductLinks
import unnamed.Res
import unnamed.SectionHeading

/**
 * Spacing values shared by the layout below, so the banner, labelled values and buttons stay
 * aligned.
 */
private val VerticalSpacing = 8.dp
private val HorizontalPadding = 16.dp
private val ItemSpacing = 16.dp

/**
 * The cancel and update buttons do not call onCancel or onUpdated directly. They send actions to
 * the view model, and the callbacks run only once the view model emits CancelResult or
 * UpdatedResult.
 */
@Composable
fun EditFastTrackScreen(
    viewModel: EditFastTrackViewModel,
    links: List<ProductLink>,
    onBackClick: () -> Unit,
    onCancel: () -> Unit,
    onUpdated: () -> Unit,
    onShowError: (message: String) -> Unit,
) {
    // A default EditFastTrackScreenState is rendered until the view model emits its first state.
    val state by viewModel.state.collectAsState(EditFastTrackScreenState())

    // The scaffold supplies the title bar and back handling, and passes its inner padding to the
    // content lambda as it.
    YpsScaffold(
        title = stringResource(Res.string.edit_fast_track_title),
        onBackClick = onBackClick,
    ) {
        // padding(it) applies the scaffold's inner padding so the content starts below the top
        // bar.
        EditFastTrack(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(Res.color.bg_fill_screen))
                .padding(it),
            state = state,
            links = links,
            onContactOption = viewModel::updateContactOption,
            onCancel = { viewModel.onAction(EditFastTrackAction.Cancel) },
            onUpdated = { viewModel.onAction(EditFastTrackAction.Update) },
            onLinkClick = { viewModel.onAction(EditFastTrackAction.LogOutboundLinkClickEvent(it)) }
        )
    }

    // Read during composition because LocalLifecycleOwner.current is only available in composable
    // scope, not inside the effect's coroutine.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the events flow, so collection restarts only if the view model exposes a different
    // flow. repeatOnLifecycle stops collecting below STARTED and resumes when the screen is
    // started again, so navigation callbacks never fire while the screen is in the background.
    LaunchedEffect(viewModel.events) {
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // The handlers only call plain callbacks without suspending, so each event's callback
            // runs to completion before the next event is handled.
            viewModel.events.collectLatest { result ->
                when (result) {
                    is EditFastTrackResult.CancelResult -> onCancel()
                    is EditFastTrackResult.UpdatedResult -> onUpdated()
                }
            }
        }
    }

    // The message is resolved here, during composition, because stringResource is composable and
    // cannot be called inside LaunchedEffect. The when takes the first matching branch, so an
    // UpdateFastTrackBooking.Failed error gets the fixed update-failed text before the
    // ErrorWithMessage check is reached.
    state.uiState.error?.let {
        val message = when (it) {
            is UpdateFastTrackBooking.Failed -> stringResource(Res.string.edit_fast_track_error_update_failed)
            is ErrorWithMessage -> it.message
            else -> stringResource(Res.string.edit_fast_track_error_general)
        }
        // Keyed on the error object, so onShowError runs once per distinct error and not on every
        // recomposition. A new error instance shows again, and a null error removes the effect.
        LaunchedEffect(it) {
            onShowError(message)
        }
    }
}

/**
 * Stateless layout: it only reads state and reports user input through the callbacks it is given.
 */
@Composable
private fun EditFastTrack(
    modifier: Modifier = Modifier,
    state: EditFastTrackScreenState,
    links: List<ProductLink>,
    onContactOption: (ContactOption, Boolean, String) -> Unit,
    onCancel: () -> Unit,
    onUpdated: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // A new formatter is created on every recomposition. It gives a two-digit day, the month
    // abbreviated in the configuration's locale, and a four-digit year.
    val dateFormat = SimpleDateFormat(
        "dd MMM yyyy",
        state.editingConfiguration.locale
    )

    // The whole content scrolls as one column, and ItemSpacing separates the header, the detail
    // column, the divider and the buttons.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(ItemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {

        // The header image is outside the padded inner column, so it spans the full width.
        HeaderImage(Drawables.fastTrackHeader)

        Column(
            modifier = Modifier
                .padding(horizontal = HorizontalPadding)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(ItemSpacing)
        ) {
            // Inside run, airport, departureDate, the contact field states and the passenger
            // counts are read from state.editingConfiguration.
            state.editingConfiguration.run {

                // The banner is always visible, and tapping it does nothing because onClick is
                // empty.
                YpsWarningBanner(
                    text = stringResource(Res.string.edit_fast_track_meet_greet_message),
                    modifier = Modifier.padding(top = VerticalSpacing),
                    visible = true,
                    onClick = {},
                )

                // Airport and departure date are shown as read-only values.
                Column {
                    LabelledValue(
                        label = stringResource(Res.string.fast_track_m_airport_label),
                        value = airport.name,
                        modifier = Modifier.fillMaxWidth().padding(top = VerticalSpacing)
                    )
                    LabelledValue(
                        label = stringResource(Res.string.fast_track_m_departure_date_label),
                        value = dateFormat.format(departureDate),
                        modifier = Modifier.fillMaxWidth().padding(top = VerticalSpacing)
                    )
                }

                // Field edits arrive as (ContactOption, Boolean, String) and go straight to
                // viewModel::updateContactOption. The updated field states then come back through
                // the collected state.
                PassengerContactDetails(
                    firstNameState = firstNameState,
                    lastNameState = lastNameState,
                    emailState = emailState,
                    mobileNumberState = mobileNumberState,
                    updateContactOption = onContactOption
                )

                // Counts are shown read-only.
                LabelledValue(
                    label = stringResource(R.string.fast_track_passengers),
                    value = "$numAdults ${pluralStringResource(R.plurals.adults, numAdults)}, " +
                        "$numChildren ${pluralStringResource(R.plurals.children, numChildren)}",
                )
                // The additional-info section appears only when the terminal is known.
                state.terminalName?.let { terminal ->
                    Column(
                        modifier = Modifier.padding(top = VerticalSpacing)
                    ) {
                        // The heading and the terminal value share this column, so its top padding
                        // separates them from the passenger counts.
                        SectionHeading(
                            text = stringResource(Res.string.fast_track_m_additional_info_message),
                            modifier = Modifier.padding(vertical = VerticalSpacing)
                        )
                        LabelledValue(
                            label = stringResource(R.string.fast_track_terminal),
                            value = terminal,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }

                // Tapping a link sends LogOutboundLinkClickEvent with the link string, so the view
                // model can log the click.
                if (links.isNotEmpty()) {
                    ProductLinks(
                        links = links,
                        logOutboundLinkClickEvent = onLinkClick
                    )
                }
            }
        }

        // The divider separates the scrollable details from the action buttons.
        DividerComposable()

        // The update and cancel buttons follow saveButtonActive, which is separate from the
        // loading flag.
        ConfigButtons(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = HorizontalPadding, top = VerticalSpacing, end = HorizontalPadding),
            enabled = state.uiState.saveButtonActive,
            onCancelClick = onCancel,
            onActionClick = onUpdated,
            actionText = stringResource(Res.string.booking_details_edit_update_booking_button)
        )
    }

    // The overlay is added only while the update is loading.
    if (state.uiState.loading) {
        // The overlay is emitted after the column at full size, so it draws over the form while
        // loading is true.
        LoadingComposable(modifier = Modifier.fillMaxSize())
    }
}
