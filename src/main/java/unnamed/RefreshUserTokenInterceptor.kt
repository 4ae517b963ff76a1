/*
 * Before passing a request down the OkHttp chain, the interceptor blocks the calling thread until
 * the refresh use case finishes, so the request goes out only after the refresh attempt, whether
 * or not it succeeded.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import com.welrivex.yourparkingspace.auth.domain.usecase.RefreshUserToken
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Refreshes the user token before each request and logs the user out if refreshing fails.
 */
class RefreshUserTokenInterceptor(
    private val refreshUserToken: RefreshUserToken,
    private val logout: Logout
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        runBlocking {
            try {
                refreshUserToken.execute()
            } catch (exception: Throwable) {
                logout.execute()
                Timber.d(exception, "refreshing user token")
            }
        }

        // The request goes on unchanged even after a logout.
        return chain.proceed(chain.request())
    }
}
