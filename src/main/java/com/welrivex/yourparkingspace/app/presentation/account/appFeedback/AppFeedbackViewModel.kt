/*
 * Keeps each field of an in-app feedback form in its own MutableStateFlow, merges them into one
 * Feedback value and exposes a ViewState that switches between the editable form and a submitted
 * screen. The update methods write the flows. submitForm reads the latest Feedback, looks up the
 * user, sends a FeedbackFormRequest and moves the submission status to SUBMITTED, or back to
 * NOT_SUBMITTED on failure. Errors reach the UI through a one-shot toast channel.
 * setLaunchedFromShortcut has to be called before submitForm for a missing user to be accepted.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.di.VersionName
import com.welrivex.yourparkingspace.data.account.api.model.FeedbackFormRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AppFeedbackViewModel(
    @VersionName private val versionName: String,
    private val getUser: GetUser,
    private val submitAppFeedback: SubmitAppFeedback,
    override val appState: AppState,
) : AuthViewModel(appState) {

    /**
     * These limits are copied into every Feedback for validation, and the update methods also
     * enforce the maximums on input.
     */
    private val titleMinCharacters = 3
    private val titleMaxCharacters = 50

    private val memoMinCharacters = 15
    private val memoMaxCharacters = 2000

    private val _title = MutableStateFlow("")
    private val _email = MutableStateFlow("")
    private val _rating = MutableStateFlow(0)
    private val _memo = MutableStateFlow("")
    private val _processingConsent = MutableStateFlow(false)
    private val _notASupportRequest = MutableStateFlow(false)
    private val _noPersonalInfo = MutableStateFlow(false)

    private val _submissionStatus = MutableStateFlow(FormSubmissionStatus.NOT_SUBMITTED)

    /**
     * This is a plain field, not a flow, so changing it does not make viewState emit again.
     * viewState only reads it when another flow changes.
     */
    var fromShortcut = false

    fun updateTitle(value: String) {
        // Input that is too long is dropped, not truncated. Pasting 51 characters leaves the
        // previous title in place.
        if (value.length <= titleMaxCharacters) {
            _title.value = value
        }
    }

    fun updateRating(value: Int) {
        _rating.value = value
    }

    /**
     * The email lookup runs in its own coroutine, so _email may still be empty when the flag is
     * set.
     */
    fun setLaunchedFromShortcut() {
        fetchEmail()
        fromShortcut = true
    }

    fun updateMemo(value: String) {
        if (value.length <= memoMaxCharacters) {
            _memo.value = value
        }
    }

    fun updateProcessingConsent(value: Boolean) {
        _processingConsent.value = value
    }

    fun updateNotASupportRequest(value: Boolean) {
        _notASupportRequest.value = value
    }

    fun updateNoPersonalInfo(value: Boolean) {
        _noPersonalInfo.value = value
    }

    /**
     * The typed combine takes at most five flows, so the last two flows are chained on by copying.
     * The email here comes from _email, which only fetchEmail fills, while the request takes the
     * user's email instead.
     */
    private val _feedback = combine(
        _title,
        _rating,
        _memo,
        _processingConsent,
        _notASupportRequest
    ) { title, rating, memo, processingConsent, notASupportRequest ->
            Feedback(
                title = title,
                rating = rating,
                memo = memo,
                processingConsent = processingConsent,
                notASupportRequest = notASupportRequest,
                titleMinCharacters = titleMinCharacters,
                titleMaxCharacters = titleMaxCharacters,
                memoMinCharacters = memoMinCharacters,
                memoMaxCharacters = memoMaxCharacters
            )
        }
        .combine(_noPersonalInfo) { feedback, noPersonalInfo ->
            feedback.copy(noPersonalInfo = noPersonalInfo)
        }
        .combine(_email) { feedback, email ->
            feedback.copy(email = email)
        }

    /**
     * The Submitted branch ignores the combined feedback and reads _email.value directly to decide
     * whether an email address is shown.
     */
    val viewState = combine(
        _submissionStatus,
        _feedback
    ) { submissionStatus, feedback ->
        when (submissionStatus) {
            FormSubmissionStatus.SUBMITTED -> ViewState.Submitted(
                hasEmailAddress = _email.value.isNotEmpty(),
                fromShortcut = fromShortcut
            )
            else -> ViewState.FeedbackForm(
                feedback = feedback,
                isSubmitting = submissionStatus == FormSubmissionStatus.SUBMITTING,
            )
        }
    }

    /**
     * A Channel created with no arguments is rendezvous, so each send suspends until a collector
     * of toastEvent receives it. false is sent when a submission starts and true when it fails.
     */
    private val _toastEvent = Channel<Boolean>()

    val toastEvent = _toastEvent.receiveAsFlow()

    fun submitForm() {
        viewModelScope.launch {
            _toastEvent.send(false)
            _submissionStatus.value = FormSubmissionStatus.SUBMITTING

            // If the lookup fails and the form was not opened from the shortcut, the toast is
            // shown and the form reset. When it was opened from the shortcut, the status stays
            // SUBMITTING and the code goes on with a null user.
            val user = when(val userResult = getUser.execute()) {
                is Result.Success -> userResult.value
                is Result.Error -> {
                    if (!fromShortcut) {
                        _toastEvent.send(true)
                        _submissionStatus.value = FormSubmissionStatus.NOT_SUBMITTED
                    }
                    null
                }
            }

            // Launches from the shortcut may submit without a signed-in user
            if (user == null && !fromShortcut) return@launch

            // first() takes the current combined snapshot and does not wait for new input.
            val feedback = _feedback.first()

            val submissionResult = submitAppFeedback.execute(
                FeedbackFormRequest(
                    title = feedback.title,
                    appRating = feedback.rating.toString(),
                    memo = feedback.memo,
                    processingConsent = feedback.processingConsent,
                    notASupportRequest = feedback.notASupportRequest,
                    noPersonalInfo = feedback.noPersonalInfo,
                    userId = user?.id?.toString(),
                    appVersion = versionName,
                    deviceMake = Build.MANUFACTURER,
                    deviceModel = Build.MODEL,
                    email = user?.email
                )
            )

            when(submissionResult) {
                is Result.Success -> {
                    _submissionStatus.value = FormSubmissionStatus.SUBMITTED
                }
                is Result.Error -> {
                    _toastEvent.send(true)
                    _submissionStatus.value = FormSubmissionStatus.NOT_SUBMITTED
                }
            }
        }
    }

    fun fetchEmail() {
        viewModelScope.launch {
            when (val userResponse = getUser.execute()) {
                is Result.Success -> {
                    // A successful result with a null user or a null email sets the email to the
                    // empty string. An error leaves the previous value unchanged.
                    _email.value = userResponse.value?.email ?: ""
                }
                else -> {}
            }
        }
    }

    enum class FormSubmissionStatus {
        NOT_SUBMITTED,
        SUBMITTING,
        SUBMITTED,
    }

    sealed class ViewState {
        data class FeedbackForm(val feedback: Feedback, val isSubmitting: Boolean) : ViewState()
        data class Submitted(val hasEmailAddress: Boolean, val fromShortcut: Boolean) :
            ViewState()
    }

    data class Feedback(
        val title: String = "",
        val email: String = "",
        val rating: Int = 0,
        val memo: String = "",
        val processingConsent: Boolean = false,
        val notASupportRequest: Boolean = false,
        val noPersonalInfo: Boolean = false,
        val titleMinCharacters: Int = 0,
        val titleMaxCharacters: Int = 0,
        val memoMinCharacters: Int = 0,
        val memoMaxCharacters: Int = 0,
    ) {
        /**
         * The ranges are inclusive. With the view model's limits, a 3-character title is valid and
         * a 2-character title is not, and a memo must have 15 to 2000 characters.
         */
        val titleValid get() = title.length in titleMinCharacters..titleMaxCharacters
        private val ratingValid get() = rating > 0
        val memoValid get() = memo.length in memoMinCharacters..memoMaxCharacters
        /**
         * processingConsent and email do not affect readiness. The rating must be above its
         * default of 0.
         */
        val readyToSubmit get() =
            titleValid
                    && ratingValid
                    && memoValid
                    && notASupportRequest
                    && noPersonalInfo
    }
}
