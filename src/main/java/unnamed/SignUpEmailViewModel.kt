/*
 * Runs email sign-up in a coroutine and exposes the outcome as LiveData login state. register
 * launches on the injected dispatcher within viewModelScope and calls the sign-up use case with
 * the form values. It then posts Success, or an Error carrying the failure message.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.SignUpWithEmail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SignUpEmailViewModel(
    private val signUpWithEmail: SignUpWithEmail,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _state = MutableLiveData<LoginState>()
    val state: LiveData<LoginState> = _state

    /**
     * Returns the launched Job so callers can join or cancel it. viewModelScope also cancels it
     * when the ViewModel is cleared.
     */
    fun register(
        email: String,
        password: String,
        firstName: String? = null,
        lastName: String? = null,
        phoneNumber: String? = null,
        acceptedTerms: Boolean = false
    ): Job = viewModelScope.launch(mainDispatcher) {
        when (val result = signUpWithEmail.execute(email, password, firstName, lastName, phoneNumber, acceptedTerms)) {
            is Result.Success -> {
                Timber.d("user signed up successfully")
                // postValue hands the update to the main thread, so it works on whichever thread
                // mainDispatcher uses.
                _state.postValue(LoginState.Success)
            }
            is Result.Error -> {
                Timber.d("Error creating an account.")

                // An error whose type is not ErrorWithMessage posts nothing, so observers keep the
                // previous state.
                if (result.type is ErrorWithMessage) {
                    _state.postValue(LoginState.Error((result.type as ErrorWithMessage).message))
                }
            }
        }
    }
}
