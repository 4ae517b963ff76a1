/*
 * Loads the current user and the stored access token on demand, and emits them together as one
 * AdaDialogDetails event. A caller collects adaDialogDetails and calls getDetailsForAdaDialog;
 * each call launches a coroutine that sends one value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HelpSupportOptionViewModel(
    private val getUser: GetUser,
    @UserToken private val authTokenStore: AuthTokenStore,
) : ViewModel() {

    /**
     * The channel is unbuffered, so send suspends until a collector receives. Through
     * receiveAsFlow each value goes to only one collector and is not replayed to later
     * subscribers.
     */
    private val _adaDialogDetails = Channel<AdaDialogDetails>()
    val adaDialogDetails = _adaDialogDetails.receiveAsFlow()

    fun getDetailsForAdaDialog() {
        viewModelScope.launch {
            // Any non-Success result leaves user null, so the event is still sent, with null names
            // and whatever token exists.
            val user = (getUser.execute() as? Result.Success)?.value
            val authToken = authTokenStore.get()
            _adaDialogDetails.send(
                AdaDialogDetails(
                    firstName = user?.firstName,
                    lastName = user?.lastName,
                    authToken = authToken?.accessToken
                )
            )
        }
    }

    data class AdaDialogDetails(
        val firstName: String?,
        val lastName: String?,
        val authToken: String?
    )
}
