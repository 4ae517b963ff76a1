/*
 * Holds the state of the report-a-space-problem screen, turns screen events into state updates,
 * and builds and sends a problem report. Every change goes through the single state flow as an
 * update of a copied state. A submit only proceeds after setup has stored the space and fetchUser
 * has loaded the user; otherwise it only sets an error message. Images come in through addImage
 * and leave through the RemoveImage event, and both paths recompute whether more may be added,
 * measured against MAX_IMAGES_TO_UPLOAD.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.zendesk.models.SpaceProblemReport
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDesk
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportSpaceProblemViewModel(
    private val getUser: GetUser,
    private val reportSpaceProblemToZenDesk: ReportSpaceProblemToZenDesk,
    override val appState: AppState
) : AuthViewModel(appState) {

    private val _state = MutableStateFlow(ReportSpaceProblemState())
    val state: StateFlow<ReportSpaceProblemState> = _state

    /**
     * Set only by setup; submitReport checks isInitialized before reading it, because reading an
     * unset lateinit property throws.
     */
    private lateinit var spaceToReport: ReportSpaceProblem
    /**
     * Assigned asynchronously by fetchUser and only on success, so it stays unset while the
     * request is pending or after it fails, and a submit then reports the unknown error.
     */
    private lateinit var user: User

    fun setup(space: ReportSpaceProblem) {
        spaceToReport = space
        _state.update {
            it.copy(
                spaceTitle = space.spaceTitle,
                spaceAddress = space.spaceAddress,
                imageUrl = space.spaceImageUrl
            )
        }

    }

    fun onEvent(event: ReportSpaceProblemEvents) {
        when(event) {
            is ReportSpaceProblemEvents.BeContactedClick -> {
                toggleBeContacted(event.stringId)
            }
            is ReportSpaceProblemEvents.IssueTextEntry -> {
                changeEntryText(event.text)
            }
            is ReportSpaceProblemEvents.Submit -> {
                submitReport()
            }
            is ReportSpaceProblemEvents.SelectProblem -> {
                problemSelected(event.stringId)
            }
            is ReportSpaceProblemEvents.ClearErrorMessage -> {
                clearErrorMessage()
            }
            is ReportSpaceProblemEvents.RemoveImage -> {
                removeImage(event.image)
            }
        }
    }

    /**
     * Sets the chosen consent option rather than flipping it, so picking the same option again
     * leaves it selected.
     */
    private fun toggleBeContacted(stringId: Int) {
        _state.update {
            it.copy(consentSelection = it.consentSelection.copy(selectedItem = stringId))
        }
    }

    private fun changeEntryText(text: String) {
        _state.update {
            it.copy(textEntry = text)
        }
    }

    private fun problemSelected(stringId: Int) {
        _state.update {
            it.copy(problemSelection = it.problemSelection.copy(selectedItem = stringId))
        }
    }

    private fun clearErrorMessage() {
        _state.update { it.copy(errorMessage = null) }
    }

    private fun submitReport() {
        // Checks run in order: user loaded, then space set up, then a problem chosen; each failure
        // clears loading and sets an error message without launching any work.
        if(!::user.isInitialized) {
            _state.update {
                it.copy(loading = false, errorMessage = R.string.report_problem_error_unknown)
            }
            return
        }
        if(!::spaceToReport.isInitialized) {
            _state.update {
                it.copy(loading = false, errorMessage = R.string.report_problem_error_submitting)
            }
            return
        }
        if(_state.value.problemSelection.selectedItem == null) {
            _state.update {
                it.copy(loading = false, errorMessage = R.string.report_problem_error_submitting)
            }
            return
        }
        // Loading is set before the launch so the screen shows progress at once rather than after
        // the coroutine starts.
        _state.update { it.copy(loading = true) }
        viewModelScope.launch {
            // One snapshot of the state is read so that every field below comes from the same
            // state value.
            val state = state.value
            val subject = state.problemSelection.selectedItem!!
            val message = state.textEntry
            val images = state.imagesToUpload
            // True only when the consent selection equals the "yes" string id; no selection or any
            // other option gives false.
            val consentToContact = state.consentSelection.selectedItem == R.string.report_problem_feedback_consent_yes
            val spaceId = spaceToReport.spaceId
            val spaceName = spaceToReport.spaceTitle
            val bookingId = spaceToReport.bookingId
            // The category is the selected problem's string resource id, not its text; the
            // username joins first and last name with one space, so first "A" and last "B" give "A
            // B".
            val report = SpaceProblemReport(
                category = subject,
                synopsis = message,
                contactConsent = consentToContact,
                userId = user.id,
                username = "${user.firstName} ${user.lastName}",
                email = user.email,
                bookingId = bookingId,
                spaceId = spaceId,
                spaceTitle = spaceName,
                images = images
            )
            // Success clears loading and shows the confirmation dialog; an error clears loading
            // and sets the submitting error message.
            when(val result = reportSpaceProblemToZenDesk.execute(report)) {
                is Result.Success -> {
                    _state.update { it.copy(
                        loading = false,
                        showConfirmationDialog = true
                    ) }
                }
                is Result.Error -> {
                    _state.update { it.copy( loading = false, errorMessage = R.string.report_problem_error_submitting ) }
                }
            }
        }
    }

    /**
     * remove drops only the first equal Uri, and nothing changes if the Uri is absent. With the
     * limit of 3, going from 3 images to 2 re-enables adding, because 2 < 3.
     */
    private fun removeImage(image: Uri) {
        val images = _state.value.imagesToUpload.toMutableList()
        images.remove(image)
        val canAddImages = images.count() < MAX_IMAGES_TO_UPLOAD
        _state.update {
            it.copy(
                imagesToUpload = images,
                addImagesEnabled = canAddImages
            )
        }
    }

    /**
     * Appends without checking the limit here; only addImagesEnabled is recomputed. For example,
     * with 2 images, adding one gives 3, and 3 < 3 is false, so adding becomes disabled.
     */
    fun addImage(uri: Uri) {
        val images = _state.value.imagesToUpload + uri
        val canAddImages = images.count() < MAX_IMAGES_TO_UPLOAD
        _state.update {
            it.copy(
                imagesToUpload = images,
                addImagesEnabled = canAddImages
            )
        }
    }

    fun fetchUser() {

        viewModelScope.launch {
            when(val user = getUser.execute()) {
                is Result.Success -> {
                    // The qualified this targets the property, because the local val named user
                    // shadows it; a success is assumed to carry a non-null value.
                    this@ReportSpaceProblemViewModel.user = user.value!!
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
