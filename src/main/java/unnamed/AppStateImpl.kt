/*
 * Publishes the login state, derived from the stored auth token, through a shared flow that
 * replays its latest value to new subscribers. A coroutine in the app scope emits once at start,
 * then again on each token change.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class AppStateImpl(
    private val appScope: CoroutineScope,
    private val authTokenStore: AuthTokenStore,
) : AppState {
    private val loggedIn = MutableSharedFlow<Boolean>(replay = 1)

    init {
        appScope.launch {
            loggedIn.emit(isLoggedIn())
            // Re-evaluate the login state whenever the stored auth token changes
            authTokenStore
                .observeAuthChanges()
                .collectLatest {
                    loggedIn.emit(isLoggedIn())
                }
        }
    }

    override fun observeLoggedIn(): SharedFlow<Boolean> = loggedIn

    override fun isLoggedIn(): Boolean {
        val authToken = authTokenStore.get()
        // Logged in only when a token exists and its expiresAt is still later than the current
        // epoch milliseconds.
        return authToken != null && Date().time < authToken.expiresAt
    }
}
