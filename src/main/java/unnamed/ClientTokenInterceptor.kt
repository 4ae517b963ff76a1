/*
 * OkHttp interceptor that blocks the calling thread to run GetClientToken before each request
 * proceeds; a failure is only logged through Timber, so the request is still sent.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ClientTokenInterceptor(private val getClientToken: GetClientToken) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        runBlocking {
            runCatching { getClientToken.execute() }
                .onFailure { Timber.d(it, "getting client token") }
        }

        return chain.proceed(chain.request())
    }
}
