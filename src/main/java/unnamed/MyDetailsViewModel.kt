/*
 * Holds the editable profile of the user returned by GetUser. fetchUserDetails copies each field
 * into its own state flow and keeps the fetched User as the baseline. The setters edit those
 * fields, and userState joins them back into a User. saveEnabled compares that User with the
 * baseline and checks it is complete. saveDetails sends it through UpdateUser and, on success,
 * makes it the new baseline.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MyDetailsViewModel(
    private val getUser: GetUser,
    private val updateUser: UpdateUser,
    override val appState: AppState,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : AuthViewModel(appState, mainDispatcher) {
    /**
     * setMobile keeps only these characters, so "+44 (0)20" becomes "+44020".
     */
    private val phoneCharacters = "0123456789+"

    sealed class DetailsState {
        object LoadFailed : DetailsState()
        class Loaded(val fetchedDetails: User) : DetailsState()
    }

    sealed class SaveResult {
        data class Error(val errorType: ErrorType) : SaveResult()
        object Success : SaveResult()
    }

    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    private val loadingFlow = MutableStateFlow(true)
    val loading: Flow<Boolean> = loadingFlow

    /**
     * Null until a fetch finishes, and reset to null at the start of each fetch.
     */
    private val detailsFlow = MutableStateFlow<DetailsState?>(null)
    val details: Flow<DetailsState?> = detailsFlow

    /**
     * Null means nothing to report; userState resets it on every edit.
     */
    private val saveResultFlow = MutableStateFlow<SaveResult?>(null)
    val saveResult: Flow<SaveResult?> = saveResultFlow


    private val userId = MutableStateFlow(0)
    private val firstName = MutableStateFlow("")
    private val lastName = MutableStateFlow("")
    private val email = MutableStateFlow("")
    private val mobile = MutableStateFlow<String?>(null)
    /**
     * Lazily starts collecting on the first subscriber and holds null until then, so saveDetails
     * skips the update while value is null.
     */
    val userState = combine(userId, firstName, lastName, email, mobile) { id, first, last, email, mobile ->
        // Any edit clears the previous save result
        saveResultFlow.emit(null)
        User(
            id = id,
            firstName = first,
            lastName = last,
            email = email,
            mobile = mobile,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Id and email are never compared, so only name or mobile edits enable saving; with baseline
     * "Ann" and first name set to "Anna", it is true if both names are non-blank and mobile is
     * non-null and non-blank.
     */
    val saveEnabled = detailsFlow.combine(userState) { details, user ->
        if (details is DetailsState.Loaded && user != null) {
            val userHasChanges =
                details.fetchedDetails.firstName != user.firstName || details.fetchedDetails.lastName != user.lastName || details.fetchedDetails.mobile != user.mobile
            userHasChanges && user.firstName.isNotBlank() && user.lastName.isNotBlank() && !user.mobile.isNullOrBlank()
        } else {
            false
        }
    }

    /**
     * Clears details first so observers do not keep showing an earlier result while the request
     * runs.
     */
    fun fetchUserDetails() = viewModelScope.launch(ioDispatcher) {
        loadingFlow.emit(true)
        detailsFlow.emit(null)
        when (val response = getUser.execute()) {
            is Result.Success -> setUserDetails(response.value)
            is Result.Error -> detailsFlow.emit(DetailsState.LoadFailed)
        }
        loadingFlow.emit(false)
    }

    /**
     * After a successful save the field values equal the current ones, so the flows do not emit
     * again and only the baseline in detailsFlow changes.
     */
    fun setUserDetails(user: User) {
        userId.value = user.id
        firstName.value = user.firstName
        lastName.value = user.lastName
        email.value = user.email
        mobile.value = user.mobile
        detailsFlow.value = DetailsState.Loaded(user)
    }

    /**
     * Runs on the main dispatcher, whereas fetchUserDetails runs on the IO dispatcher.
     */
    fun saveDetails() = viewModelScope.launch(mainDispatcher) {
        loadingFlow.emit(true)
        val user = userState.value
        if (user != null) {
            // A null mobile is sent as an empty string.
            when (val result = updateUser.execute(user.firstName, user.lastName, user.email, user.mobile ?: "")) {
                is Result.Success -> {
                    setUserDetails(user)
                    saveResultFlow.emit(SaveResult.Success)
                }
                is Result.Error -> {
                    // The baseline stays unchanged, so saveEnabled stays true and the user can
                    // retry.
                    saveResultFlow.emit(SaveResult.Error(result.type))
                }
            }
        }

        loadingFlow.emit(false)
    }

    fun setFirstName(newValue: String) {
        firstName.value = newValue
    }

    fun setLastName(newValue: String) {
        lastName.value = newValue
    }

    fun setMobile(newValue: String?) {
        // Null stays null; otherwise other characters are dropped, and a string with none of them
        // becomes "".
        mobile.value = newValue?.filter { phoneCharacters.contains(it) }
    }
}
