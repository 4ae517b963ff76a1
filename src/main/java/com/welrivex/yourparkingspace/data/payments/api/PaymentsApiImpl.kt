/*
 * Fetches a Braintree token over Retrofit and turns each outcome into an ApiResponse<String>. Both
 * methods call the same GET endpoint through one service, then share the helpers below. A 2xx
 * response with a token becomes Success. A missing body or token becomes ApiDataError, and an
 * exception while reading the body becomes Error. A non-2xx status is mapped by its code.
 * Exceptions thrown by the request itself are not caught here and reach the caller.
 */
package com.welrivex.yourparkingspace.data.payments.api

import com.welrivex.yourparkingspace.auth.data.api.di.ClientAuth
import com.welrivex.yourparkingspace.auth.data.api.di.UserAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import timber.log.Timber

class PaymentsApiImpl(
    @ClientAuth val retrofit: Retrofit,
    @UserAuth val authRetrofit: Retrofit
) : PaymentsApi {

    /**
     * Built once, at construction, from the ClientAuth Retrofit, and both token methods use it.
     */
    private val unAuthPaymentsService = retrofit.create(PaymentsService::class.java)

    override fun getBraintreeToken(): ApiResponse<String> {
        // Runs synchronously and blocks the calling thread until the response arrives.
        val response = unAuthPaymentsService.getBraintreeToken().execute()

        return if (response.isSuccessful) {
            try {
                // A 2xx response whose body or token is null falls through the elvis to
                // ApiDataError.
                response.body()?.token?.let {
                    ApiResponse.Success(it)
                } ?: handleNullResponse()
            } catch (throwable: Throwable) {
                handleMappingException(throwable)
            }
        } else {
            handleUnsuccessfulResponse(response)
        }
    }

    override suspend fun getBraintreeTokenSuspending(): ApiResponse<String> {
        // Retrofit's suspend form returns the Response for any HTTP status, so error codes reach
        // the else branch instead of throwing.
        val response = unAuthPaymentsService.getBraintreeTokenSuspending()

        return if (response.isSuccessful) {
            try {
                response.body()?.token?.let {
                    ApiResponse.Success(it)
                } ?: handleNullResponse()
            } catch (throwable: Throwable) {
                handleMappingException(throwable)
            }
        } else {
            handleUnsuccessfulResponse(response)
        }
    }

    // Helpers

    private fun handleNullResponse(): ApiResponse<String> {
        Timber.e("ApiDataError: Missing required fields in the API response")
        return ApiResponse.ApiDataError()
    }

    private fun handleMappingException(throwable: Throwable): ApiResponse<String> {
        Timber.e(throwable, "mapping response")
        return ApiResponse.Error(throwable)
    }

    private fun handleUnsuccessfulResponse(response: Response<ApiBraintreeTokenResponse>): ApiResponse<String> {
        // The error body is read once, and if it is absent the message stays null, so each branch
        // below supplies its own fallback.
        val errorMessage = response.errorBody()?.string()?.let { parseErrorMessage(it) }

        return when (response.code()) {
            // 401 returns Unauthenticated and drops any parsed message.
            401 -> {
                ApiResponse.Unauthenticated()
            }

            404 -> {
                ApiResponse.ResourceNotFound(errorMessage)
            }

            422 -> {
                // 422 always carries a non-null message, which is an empty string when none was
                // parsed.
                ApiResponse.ResourceConflict(errorMessage ?: "")
            }

            else -> {
                // For example, a 500 with no error body gives HttpError(500, response.message()).
                ApiResponse.HttpError(
                    response.code(),
                    errorMessage ?: response.message()
                )
            }
        }
    }

    // Service

    interface PaymentsService {
        @GET("api/v2/tokens/braintree")
        fun getBraintreeToken(): Call<ApiBraintreeTokenResponse>

        @GET("api/v2/tokens/braintree")
        suspend fun getBraintreeTokenSuspending(): Response<ApiBraintreeTokenResponse>
    }
}
