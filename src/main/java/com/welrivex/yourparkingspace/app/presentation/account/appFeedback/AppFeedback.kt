/*
 * Shows the app feedback screen by collecting the view model's view state and toast event flows
 * and placing the result in a scaffold. The back icon depends on how the screen was opened. The
 * view state chooses between the editable form, with a loading overlay during a submission, and a
 * submitted confirmation. Every edit and the submit tap go back to the view model through method
 * references, so the view model owns all form state.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.common.extensions.openUrl
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold

@Composable
fun AppFeedback(
    viewModel: AppFeedbackViewModel,
    findParkingAction: (() -> Unit)? = null,
    backAction: () -> Unit,
) {
    // Holds null until the flow first emits, and the scaffold body stays empty until then.
    val viewState by viewModel.viewState.collectAsState(null)
    // Starts as false, so no toast appears before the first event.
    val showToast by viewModel.toastEvent.collectAsState(false)
    // Rebuilt on every recomposition, but only shown by the effect below.
    val toast = Toast.makeText(
        LocalContext.current,
        stringResource(R.string.app_feedback_submission_error_toast),
        Toast.LENGTH_SHORT
    )

    // Keyed on the flag, so the effect reruns only when its value changes: a change from false to
    // true shows the toast once, and a repeated true with no false in between shows nothing new.
    LaunchedEffect(showToast) {
        if (showToast) {
            toast.show()
        }
    }

    YpsScaffold(
        title = stringResource(R.string.account_app_feedback),
        onBackClick = backAction,
        backIcon = if (viewModel.fromShortcut) {
            com.welrivex.yourparkingspace.R.drawable.ic_cancel
        } else {
            com.welrivex.yourparkingspace.R.drawable.ic_back_24
        },
    ) {
        viewState?.let { AppFeedbackScreen(it, viewModel, findParkingAction) }
    }
}

@Composable
private fun AppFeedbackScreen(
    state: AppFeedbackViewModel.ViewState,
    model: AppFeedbackViewModel,
    findParkingAction: (() -> Unit)? = null,
) {
    when (state) {
        is AppFeedbackViewModel.ViewState.FeedbackForm -> {
            // Each field, limit and validity flag comes from the feedback model, and readyToSubmit
            // alone enables submit.
            with(state.feedback) {
                AppFeedbackForm(
                    email = email,
                    title = title,
                    rating = rating,
                    memo = memo,
                    processingConsent = processingConsent,
                    notASupportRequest = notASupportRequest,
                    noPersonalInfo = noPersonalInfo,
                    titleMinCharacters = titleMinCharacters,
                    titleMaxCharacters = titleMaxCharacters,
                    titleValid = titleValid,
                    memoMinCharacters = memoMinCharacters,
                    memoMaxCharacters = memoMaxCharacters,
                    memoValid = memoValid,
                    submitEnabled = readyToSubmit,
                    updateTitle = model::updateTitle,
                    updateRating = model::updateRating,
                    updateMemo = model::updateMemo,
                    updateProcessingConsent = model::updateProcessingConsent,
                    updateNotASupportRequest = model::updateNotASupportRequest,
                    updateNoPersonalInfo = model::updateNoPersonalInfo,
                    onSubmitClick = model::submitForm
                )
            }

            // Fades a full-size loading indicator in while isSubmitting is true and out when it
            // turns false; the form stays composed throughout.
            Crossfade(targetState = state.isSubmitting, label = "AppFeedback") {
                if (it) {
                    LoadingComposable(Modifier.fillMaxSize())
                }
            }
        }

        is AppFeedbackViewModel.ViewState.Submitted -> {
            val context = LocalContext.current
            // The contact blurb appears only when the submission had an email address, and a null
            // findParkingAction is passed on unchanged.
            AppFeedbackSubmitted(
                showContactBlurb = state.hasEmailAddress,
                onLinkClick = { context.openUrl("http://company.example/contact-us") },
                toFindParkingAction = findParkingAction,
            )
        }

        else -> {}
    }
}
