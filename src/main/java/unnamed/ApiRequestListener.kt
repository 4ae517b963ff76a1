package unnamed

import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the API requests that failed, for the app-wide error dialogs.
 */
interface ApiRequestListener {
    fun errors(): Flow<ApiError>
}

enum class ApiError {
    CONNECTION_NETWORK_FAILURE,
    CONNECTION_UNKNOWN_HOST,
    SERVER_ERROR
}

/**
 * Watches every request of the OkHttp client it is added to: a request that can't reach the host
 * or the network, or that the server answers with a 5xx code, is reported; a call that the app
 * cancelled itself is not. The failure itself still reaches the caller unchanged.
 */
class ApiRequestInterceptor : Interceptor, ApiRequestListener {
    private val errors = MutableSharedFlow<ApiError>(extraBufferCapacity = 1)

    override fun errors(): Flow<ApiError> = errors

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            errors.tryEmit(ApiError.CONNECTION_UNKNOWN_HOST)
            throw e
        } catch (e: IOException) {
            if (!chain.call().isCanceled()) errors.tryEmit(ApiError.CONNECTION_NETWORK_FAILURE)
            throw e
        }
        if (response.code >= 500) {
            errors.tryEmit(ApiError.SERVER_ERROR)
        }
        return response
    }
}
