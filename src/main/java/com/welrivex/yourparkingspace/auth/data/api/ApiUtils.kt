/*
 * Runs a Retrofit call synchronously on the calling thread and returns either the mapped body or a
 * typed AuthApiException. Network failures from execute propagate unchanged as IOException.
 */
package com.welrivex.yourparkingspace.auth.data.api

import java.io.IOException
import retrofit2.Call
import timber.log.Timber

@Throws(
    AuthApiException.HttpError::class,
    AuthApiException.ResourceConflict::class,
    AuthApiException.ResponseMappingException::class,
    IOException::class
)
internal fun <T : Any, R : Any> executeRequest(call: Call<T>, mapFunc: (T) -> R): R {
    val response = call.execute()

    return when {
        response.isSuccessful -> {
            try {
                // A null body on a successful response fails at the non-null assertion and is
                // wrapped like any error thrown by mapFunc.
                mapFunc(response.body()!!)
            } catch (error: Throwable) {
                Timber.e(error, "mapping response")
                throw AuthApiException.ResponseMappingException(error)
            }
        }
        // Status 422 becomes ResourceConflict; any other failing code, such as 500, falls through
        // to HttpError.
        response.code() == 422 -> throw AuthApiException.ResourceConflict
        else -> {
            // The error body is read only for logging, before the exception is thrown.
            response.errorBody()?.string()?.let { body ->
                Timber.e("HTTP Error Body\n\t$body")
            } ?: Timber.w("No error body")
            throw AuthApiException.HttpError(response.code(), response.message())
        }
    }
}
