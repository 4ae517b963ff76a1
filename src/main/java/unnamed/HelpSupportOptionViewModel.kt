/*
 * Builds one AdaDialogDetails event from the getUser result and the stored auth token, then emits
 * it through a channel exposed as a flow. Each call to getDetailsForAdaDialog launches a coroutine
 * on mainDispatcher inside viewModelScope and sends one event.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HelpSupportOptionViewModel constructor(
    private val getUser: GetUser,
    private val authTokenStore: AuthTokenStore,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    data class AdaDialogDetails(
            val firstName: String?,
            val lastName: String?,
            val authToken: String?
    )

    /**
     * A default Channel is rendezvous, so send suspends until eventFlow's collector receives. Each
     * event reaches only one collector.
     */
    private val events = Channel<AdaDialogDetails>()
    val eventFlow = events.receiveAsFlow()

    fun getDetailsForAdaDialog() {
        viewModelScope.launch(mainDispatcher) {
            // Any result other than Result.Success gives a null user, so both names become null
            // instead of the call failing.
            val user = (getUser.execute() as? Result.Success<User>)?.value
            val authToken = authTokenStore.get()
            events.send(
                AdaDialogDetails(
                    firstName = user?.firstName,
                    lastName = user?.lastName,
                    authToken = authToken?.accessToken
                )
            )
        }
    }
}
