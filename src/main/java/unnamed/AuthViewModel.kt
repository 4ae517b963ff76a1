/*
 * Exposes whether the user is authenticated as observable LiveData. Each call to
 * isUserAuthenticated starts a coroutine that reads the app state and publishes the result;
 * authenticated holds no value until the first check finishes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Responsible for authentication
 */
open class AuthViewModel(
    open val appState: AppState,
    private val mainDispatcher: CoroutineDispatcher
) :
    ViewModel() {

    private val _authenticated = MutableLiveData<Boolean>()
    val authenticated: LiveData<Boolean> = _authenticated

    /**
     * Check to see if the user is currently authenticated
     */
    fun isUserAuthenticated(): Job = viewModelScope.launch(mainDispatcher) {
        // LiveData.setValue is only valid on the main thread, so mainDispatcher must dispatch
        // there.
        _authenticated.setValue(appState.isAuthenticated())
    }
}
