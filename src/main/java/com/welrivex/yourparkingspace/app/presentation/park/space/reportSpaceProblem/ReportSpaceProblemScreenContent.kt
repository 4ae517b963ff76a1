/*
 * Lays out the report-a-problem form for a parking space from a ReportSpaceProblemState and sends
 * user input back out. Each input takes its value from the state and forwards changes as
 * ReportSpaceProblemEvents through onClickEvent, so this function keeps no form data of its own.
 * Opening the problem-category sheet is the one action that uses sheetState on the given
 * coroutineScope instead of an event. After the form, the loading, confirmation and error fields
 * of the state bring up a full-size loading composable, call showConfirmation, or pass a resolved
 * string to showError.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.BookingSpaceImageAndTitleSection
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemState
import com.welrivex.yourparkingspace.ui.compose.FormTextLabel
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.selector.ItemSelector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun reportSpaceProblemScreenContent(
    state: ReportSpaceProblemState,
    showConfirmation: () -> Unit,
    focusManager: FocusManager,
    onClickEvent: (ReportSpaceProblemEvents) -> Unit,
    onAddImage: () -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    showError: (String) -> Unit
) {
    // A tap on any part of the column that no child consumes clears focus, for example from the
    // issue text field.
    Column(
        modifier = Modifier
            .padding(bottom = verticalPadding)
            .verticalScroll(rememberScrollState())
            .clickable(
                onClick = { focusManager.clearFocus() }
            ),
        verticalArrangement = Arrangement.spacedBy(verticalPadding),
        horizontalAlignment = Alignment.Start
    ) {
        FormTextLabel(
            text = stringResource(R.string.report_problem_header),
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = horizontalPadding
                )
        )

        BookingSpaceImageAndTitleSection(
            spaceTitle = state.spaceTitle,
            spaceAddress = state.spaceAddress,
            imageUrl = state.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = horizontalPadding)
        )

        GreyDivider()

        FormTextLabel(
            text = stringResource(R.string.report_problem_categorize_problem),
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            true
        )

        // Focus is cleared before the sheet opens, and sheetState.show() is a suspend call, so it
        // is launched on the passed coroutineScope.
        ItemSelector(
            selection = state.problemSelection,
            onClick = {
                focusManager.clearFocus()
                coroutineScope.launch { sheetState.show() }
            },
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
        )

        FormTextLabel(
            text = stringResource(R.string.report_problem_tell_us_more),
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            true
        )

        // The text comes from state.textEntry, and each change is only forwarded as an
        // IssueTextEntry event; no copy of the text is kept here.
        IssueText(
            text = state.textEntry,
            textChange = { onClickEvent(ReportSpaceProblemEvents.IssueTextEntry(it)) },
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            focusManager = focusManager
        )

        FormTextLabel(
            text = stringResource(R.string.report_problem_be_contacted),
            modifier = Modifier
                .padding(start = horizontalPadding),
            true
        )

        // The consent choice is read from state.consentSelection, and each change is forwarded as
        // BeContactedClick with the value the selector reports.
        ReportSpaceProblemSelector(
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            selectorData = state.consentSelection,
            onSelectionChange = { onClickEvent(ReportSpaceProblemEvents.BeContactedClick(it)) }
        )

        // Requests for new images go to onAddImage, while ImageBlock's other events go directly to
        // onClickEvent; state.addImagesEnabled is passed through unchanged.
        ImageBlock(
            images = state.imagesToUpload,
            onRequestImages = onAddImage,
            onEvent = onClickEvent,
            addImagesEnabled = state.addImagesEnabled,
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        )

        // This adds to the spacedBy gaps on either side. If verticalPadding were 16.dp, the
        // disclaimer would sit 16 + 20 + 16 = 52.dp below the image block.
        Spacer(modifier = Modifier.height(20.dp))

        ReportProblemDisclaimer(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        )

        YpsButton(
            text = stringResource(R.string.report_problem_submit),
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            enabled = state.submitButtonEnabled,
            onClick = { onClickEvent(ReportSpaceProblemEvents.Submit) }
        )
    }

    // Shown whenever state.loading is set, filling the available size after the form.
    if (state.loading) {
        LoadingComposable(
            modifier = Modifier.fillMaxSize(),
            blockClickEvents = true
        )
    }
    // `showConfirmation` runs once each time the flag turns set in `state`, not again on later
    // compositions while it stays set.
    if (state.showConfirmationDialog) {
        LaunchedEffect(Unit) {
            showConfirmation()
        }
    }

    // errorMessage holds a string resource id. When it is non-null, ClearErrorMessage is sent
    // first, and then showError receives the resolved text.
    state.errorMessage?.let {
        onClickEvent(ReportSpaceProblemEvents.ClearErrorMessage)
        showError(stringResource(it))
    }
}
