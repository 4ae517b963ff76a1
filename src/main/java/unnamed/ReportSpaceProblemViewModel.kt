/*
 * Keeps the state of a screen for reporting a problem with a parking space, and turns that state
 * into one submitted report. The screen passes the space in through setSpace and calls fetchUser
 * to load the user. UI events then arrive through onEvent, and each handler replaces the state
 * with an updated copy in a MutableStateFlow, which is exposed read-only as state. On submit, the
 * code checks that the user, the space and a problem choice are all present. It then builds a
 * SpaceProblemReport from the state, the user and the space, hands it to the report use case on
 * mainDispatcher, and turns the result into isSuccess or an error string resource.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.zendesk.models.SpaceProblemReport
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportSpaceProblemViewModel(
    private val getUser: GetUser,
    private val reportSpaceProblemToZenDesk: ProblemReportUseCase,
    override val appState: AppState,
    private val mainDispatcher: CoroutineDispatcher,
) : AuthViewModel(appState, mainDispatcher) {

    /**
     * Both are lateinit and set from outside, by fetchUser and setSpace. submitReport checks
     * isInitialized before reading either one, so a submit that comes before they are set shows an
     * error instead of throwing.
     */
    private lateinit var user: User
    private lateinit var spaceToReport: ReportSpaceProblem

    private val stateFlow = MutableStateFlow(ReportSpaceProblemState())
    val state: StateFlow<ReportSpaceProblemState> = stateFlow

    /**
     * Only the display fields are copied into state. The whole object is kept because submitReport
     * later reads bookingId and spaceId from it.
     */
    fun setSpace(space: ReportSpaceProblem) {
        this.spaceToReport = space

        stateFlow.update {
            it.copy(
                spaceTitle = space.spaceTitle,
                spaceAddress = space.spaceAddress,
                spaceImageUrl = space.spaceImageUrl
            )
        }
    }

    fun onEvent(event: ReportSpaceProblemEvents) {
        when (event) {
            is ReportSpaceProblemEvents.BeContactedClick -> selectConsent(event.stringId)
            is ReportSpaceProblemEvents.IssueTextEntry -> updateTextEntry(event.text)
            is ReportSpaceProblemEvents.Submit -> submitReport()
            is ReportSpaceProblemEvents.SelectProblem -> selectProblem(event.stringId)
            is ReportSpaceProblemEvents.ClearErrorMessage -> clearErrorMessage()
            is ReportSpaceProblemEvents.RemoveImage -> removeImage(event.image)
        }
    }

    /**
     * The new list is built from the current state and then written back. The same uri added twice
     * appears twice. Example: adding a third image gives a size of 3, so canAddImage becomes
     * false.
     */
    fun addImage(uri: Uri) {
        val images = state.value.imagesToUpload + uri

        stateFlow.update {
            it.copy(
                imagesToUpload = images,
                canAddImage = images.size < 3
            )
        }
    }

    /**
     * If the result is not Success, user stays uninitialized, and a later submit shows
     * error_user_unavailable. Nothing here retries.
     */
    fun fetchUser() {
        viewModelScope.launch(mainDispatcher) {
            val result = getUser.execute()

            if (result is Result.Success) {
                this@ReportSpaceProblemViewModel.user = result.value
            }
        }
    }

    private fun selectProblem(problemStringId: Int) {
        stateFlow.update {
            it.copy(
                problemSelection = it.problemSelection.copy(
                    selectedId = problemStringId
                )
            )
        }
    }

    /**
     * The stored id is a string resource id. submitReport treats contact as consented only when it
     * equals space_problem_yes_be_contacted, so any other id, or no choice at all, means no
     * consent.
     */
    private fun selectConsent(consentStringId: Int) {
        stateFlow.update {
            it.copy(
                consentSelection = it.consentSelection.copy(
                    selectedId = consentStringId
                )
            )
        }
    }

    /**
     * Just sets the text entry in the state so the UI will update accordingly.
     *
     * When the Submit button is clicked, the text entry is read from the state.
     */
    private fun updateTextEntry(text: String) {
        stateFlow.update { it.copy(textEntry = text) }
    }


    /**
     * The checks run in order: user, then space, then problem choice. Each failed check clears
     * isLoading and sets an error resource without launching any work.
     */
    private fun submitReport() {
        if (!::user.isInitialized) {
            stateFlow.update { it.copy(isLoading = false, errorMessage = R.string.error_user_unavailable) }
        } else if (!::spaceToReport.isInitialized) {
            stateFlow.update { it.copy(isLoading = false, errorMessage = R.string.error_unknown) }
        } else if (state.value.problemSelection.selectedId == null) {
            stateFlow.update { it.copy(isLoading = false, errorMessage = R.string.error_unknown) }
        } else {
            // isLoading is set before the coroutine starts, so the screen can show progress at
            // once.
            stateFlow.update { it.copy(isLoading = true) }

            viewModelScope.launch(mainDispatcher) {
                // This local shadows the state property, so every field below comes from one
                // snapshot taken when the coroutine runs.
                val state = state.value

                val selectedProblem: Int = state.problemSelection.selectedId!!
                val textEntry: String = state.textEntry
                val imagesToUpload: List<Uri> = state.imagesToUpload
                val contactConsent: Boolean =
                    state.consentSelection.selectedId == R.string.space_problem_yes_be_contacted

                val report = SpaceProblemReport(
                    problemType = selectedProblem,
                    description = textEntry,
                    contactConsent = contactConsent,
                    userId = user.id,
                    userName = user.firstName + " " + user.lastName,
                    userEmail = user.email,
                    bookingId = spaceToReport.bookingId,
                    spaceId = spaceToReport.spaceId,
                    spaceTitle = spaceToReport.spaceTitle,
                    imagesToUpload = imagesToUpload
                )

                // Both outcomes clear isLoading. Any Error, whatever its cause, is shown as the
                // generic error_unknown.
                when (val result = reportSpaceProblemToZenDesk.execute(report)) {
                    is Result.Success -> stateFlow.update { it.copy(isLoading = false, isSuccess = true) }
                    is Result.Error -> stateFlow.update { it.copy(isLoading = false, errorMessage = R.string.error_unknown) }
                }
            }
        }
    }

    /**
     * This is public, and it is also reached through the ClearErrorMessage event.
     */
    fun clearErrorMessage() {
        stateFlow.update { it.copy(errorMessage = null) }
    }

    private fun removeImage(image: Uri) {
        val images = state.value.imagesToUpload.toMutableList()
        // remove drops only the first matching uri. Example: removing one of three images leaves a
        // size of 2, so canAddImage becomes true again.
        images.remove(image)

        stateFlow.update {
            it.copy(
                imagesToUpload = images,
                canAddImage = images.size < 3
            )
        }
    }
}
