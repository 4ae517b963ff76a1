/*
 * Drives a screen for viewing and editing the signed-in user's details. fetchUserDetails loads the
 * user through getUser, fills five field flows and stores the fetched copy in ScreenState.Content.
 * The update functions change those fields, which combine into editableDetails. saveEnabled
 * compares editableDetails against the fetched copy. saveDetails sends the edited values through
 * updateUser and, on success, makes them the new fetched copy. loading brackets both the fetch and
 * the save.
 */
package com.welrivex.yourparkingspace.app.presentation.account.mydetails

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MyDetailsViewModel(
    private val getUser: GetUser,
    private val updateUser: UpdateUser,
    override val appState: AppState,
) : AuthViewModel(appState) {

    /* *********************************************************************************************
     * STATE
     */

    sealed class UpdateState {
        object Success : UpdateState()

        object Error : UpdateState()
    }

    sealed class ScreenState {
        class Content(
            val fetchedDetails: User
        ) : ScreenState()

        object Error : ScreenState()
    }

    /* *********************************************************************************************
     * FLOWS
     */
    private val validMobileCharacters: String = "0123456789+"

    private val _loading = MutableStateFlow(true)
    val loading: Flow<Boolean> = _loading

    private val _screenState = MutableStateFlow<ScreenState?>(null)
    val screenState: Flow<ScreenState?> = _screenState

    private val _updateState = MutableStateFlow<UpdateState?>(null)
    val updateState: Flow<UpdateState?> = _updateState

    private val _id = MutableStateFlow(0)
    private val _firstName = MutableStateFlow("")
    private val _lastName = MutableStateFlow("")
    private val _email = MutableStateFlow("")
    private val _mobile = MutableStateFlow<String?>(null)

    /**
     * Any field change clears updateState, so a reported save result lasts only until the next
     * edit. With SharingStarted.Lazily the combine starts only once something collects it, and
     * until then value stays null.
     */
    val editableDetails: StateFlow<User?> = combine(
        _id,
        _firstName,
        _lastName,
        _email,
        _mobile,
    ) { id, firstName, lastName, email, mobile ->
        _updateState.emit(null)
        User(
            id = id,
            firstName = firstName,
            lastName = lastName,
            email = email,
            mobile = mobile,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Email is ignored by both checks. For example, fetched "Ann"/"Lee"/"0712" edited to
     * "Anna"/"Lee"/"0712" gives true, while an edited mobile of "" gives false because mobile is
     * required.
     */
    val saveEnabled = combine(
        screenState,
        editableDetails,
    ) { screenState, editableDetails ->
        if (screenState is ScreenState.Content && editableDetails != null) {
            val detailsChanged = (screenState.fetchedDetails.firstName != editableDetails.firstName ||
                    screenState.fetchedDetails.lastName != editableDetails.lastName ||
                    screenState.fetchedDetails.mobile != editableDetails.mobile)

            val detailsValid = editableDetails.firstName.isNotBlank() &&
                    editableDetails.lastName.isNotBlank() &&
                    !editableDetails.mobile.isNullOrBlank()

            detailsChanged && detailsValid
        } else false
    }

    /**
     * screenState is reset to null first so old content is not shown during a reload. A Success
     * whose value is null leaves screenState null with loading false.
     */
    fun fetchUserDetails() = viewModelScope.launch(Dispatchers.IO) {
        _loading.emit(true)
        _screenState.emit(null)
        when (val result = getUser.execute()) {
            is Result.Success -> result.value?.let(::processUserDetails)
            is Result.Error -> _screenState.emit(ScreenState.Error)
        }
        _loading.emit(false)
    }

    /**
     * Called both after a fetch and after a successful save. In the save case the saved values
     * become the baseline in Content, so detailsChanged turns false and saving is disabled until
     * the next edit.
     */
    private fun processUserDetails(user: User) {
        _id.value = user.id
        _firstName.value = user.firstName
        _lastName.value = user.lastName
        _email.value = user.email
        _mobile.value = user.mobile
        _screenState.value = ScreenState.Content(user)
    }

    fun updateFirstName(newValue: String) {
        _firstName.value = newValue
    }
    fun updateLastName(newValue: String) {
        _lastName.value = newValue
    }
    /**
     * Only digits and '+' survive, so "+44 (0)7" becomes "+4407". A null value stays null.
     */
    fun updateMobile(newValue: String?) {
        _mobile.value = newValue?.filter { validMobileCharacters.contains(it) }
    }

    fun saveDetails() = viewModelScope.launch {
        _loading.emit(true)
        // If editableDetails has no value yet, nothing is sent and only loading toggles. A null
        // mobile is sent as an empty phone string.
        editableDetails.value?.let { details ->
            when (val result = updateUser.execute(
                name = details.firstName,
                surname = details.lastName,
                email = details.email,
                phone = details.mobile ?: ""
            )) {
                is Result.Success -> {
                    processUserDetails(details)
                    _updateState.emit(UpdateState.Success)
                }
                is Result.Error -> _updateState.emit(UpdateState.Error)
            }
        }
        _loading.emit(false)
    }

}
