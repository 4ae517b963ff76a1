/*
 * Sends a password reset request on the main dispatcher, exposing a loading flag as LiveData and
 * signalling completion through a channel-backed flow. Loading goes back to false, and true is
 * sent, only after retryUntilSuccess returns. Send on this unbuffered channel suspends until a
 * collector of resultFlow takes the value, and each value reaches one collector.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PasswordResetViewModel(
    private val forgotPassword: ForgotPassword,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val resultChannel = Channel<Boolean>()
    val resultFlow: Flow<Boolean> = resultChannel.receiveAsFlow()
    fun requestPasswordReset(email: String) {
        viewModelScope.launch(mainDispatcher) {
            mutableLoading.value = true
            retryUntilSuccess {
                forgotPassword.execute(email)
            }
            mutableLoading.value = false
            resultChannel.send(true)
        }
    }
}
