/*
 * Fetches a Braintree token through a Retrofit service built from the first Retrofit instance and
 * turns the response into an ApiResult. A successful response yields the token, or an empty result
 * when the token is absent. A failed response is sorted by status code after its error body is
 * parsed into a message.
 */
package unnamed

import com.welrivex.yourparkingspace.data.payments.api.ApiBraintreeTokenResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import timber.log.Timber

class PaymentsApiImpl(
    private val retrofit: Retrofit,
    private val authRetrofit: Retrofit,
) : PaymentsApi {
    private val tokenService = retrofit.create(TokenService::class.java)


    interface TokenService {
        @GET("api/v2/tokens/braintree")
        suspend fun fetchBraintreeToken(): Response<ApiBraintreeTokenResponse>
    }

    override suspend fun getBraintreeTokenSuspending(): ApiResult<String> {
        // Exceptions thrown by this call are not caught here; only the body mapping below is
        // wrapped in try.
        val response = tokenService.fetchBraintreeToken()
        if (response.isSuccessful) {
            return try {
                val token = response.body()?.token
                if (token != null) {
                    ApiResult.Success(token)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }

            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            val message = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $message")
            // Example: a 500 with no error body gives HttpError(500, response.message()), and a
            // 422 with no error body gives an empty message.
            return when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                422 -> ApiResult.UnprocessableEntity(message.orEmpty())
                400 -> ApiResult.BadRequest()
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

}
