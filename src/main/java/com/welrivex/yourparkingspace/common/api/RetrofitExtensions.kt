/*
 * Turns Retrofit calls and responses into ApiResponse values. The Call variants run the request
 * synchronously first, while the Response variants work on a response already received. On a 2xx
 * status, the body goes through mapFunc; on any other status, the code picks a failure case and
 * fills it with text from parseErrorMessage. The invokeAllowingNull variants differ only in what a
 * null body or null mapped value yields.
 */
package com.welrivex.yourparkingspace.common.api

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/**
 * Retrofit extension functions for handling when mapping the response to a specific object throws an
 * exceptions, or when the api returns an error reponse.
 */
inline operator fun <T, R> Call<T>.invoke(mapFunc: (T) -> R): ApiResponse<R> {
    // execute() blocks the calling thread and is outside runCatching, so a network exception
    // propagates to the caller instead of becoming ApiResponse.Error.
    val response = execute()
    return when {
        // A null body, or mapFunc returning null, both become ApiDataError, while an exception
        // thrown inside mapFunc becomes Error with that exception.
        response.isSuccessful ->
            runCatching { response.body()?.let { mapFunc(it) } }
                .fold(
                    onSuccess = {
                        it?.let { ApiResponse.Success(it) }
                            ?: ApiResponse.ApiDataError<R>().also { Timber.e("ApiDataError: Missing required fields in the API response") }
                    },
                    onFailure = {
                        Timber.e(it, "mapping response")
                        ApiResponse.Error(it)
                    }
                )
        else -> {
            // The error body string is read once here and reused; the message is null when there
            // is no body or none of the known JSON shapes match.
            val errorMessage = response.errorBody()?.string()?.let { parseErrorMessage(it) }

            // For example, 422 without a parsable message gives ResourceConflict(""), and 500
            // gives HttpError(500, parsed message or the HTTP reason phrase).
            when (response.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                else -> ApiResponse.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }
}

/**
 * Same rules as the Call overload, but no request is made here.
 */
inline operator fun <T, R> Response<T>.invoke(mapFunc: (T) -> R): ApiResponse<R> {
    return when {
        this.isSuccessful ->
            runCatching { body()?.let { mapFunc(it) } }
                .fold(
                    onSuccess = {
                        it?.let { ApiResponse.Success(it) }
                            ?: ApiResponse.ApiDataError<R>().also { Timber.e("ApiDataError: Missing required fields in the API response") }
                    },
                    onFailure = {
                        Timber.e(it, "mapping response")
                        ApiResponse.Error(it)
                    }
                )
        else -> {
            val errorMessage = errorBody()?.string()?.let { parseErrorMessage(it) }

            when (code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                else -> ApiResponse.HttpError(code(), errorMessage ?: message())
            }
        }
    }
}

/**
 * Retrofit extension functions for handling when mapping the response to a specific object throws an
 * exceptions, or when the api returns an error reponse.
 */
inline fun <T, R> Call<T>.invokeAllowingNull(mapFunc: (T?) -> R): ApiResponse<R> {
    val response = execute()

    return when {
        // A null body never reaches mapFunc, so the result is Success holding null; a null
        // returned by mapFunc is also wrapped as Success.
        response.isSuccessful ->
            runCatching { response.body()?.let { mapFunc(it) } }
                .fold(
                    onSuccess = {
                        ApiResponse.Success(it as R)
                    },
                    onFailure = {
                        Timber.e(it, "mapping response")
                        ApiResponse.Error(it)
                    }
                )
        else -> {
            val errorMessage = response.errorBody()?.string()?.let { parseErrorMessage(it) }
            when (response.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                else -> ApiResponse.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }
}

/**
 * Response counterpart of the Call overload above, following the same null and status rules.
 */
inline fun <T, R> Response<T>.invokeAllowingNull(mapFunc: (T?) -> R): ApiResponse<R> {
    return when {
        this.isSuccessful ->
            runCatching { body()?.let { mapFunc(it) } }
                .fold(
                    onSuccess = {
                        ApiResponse.Success(it as R)
                    },
                    onFailure = {
                        Timber.e(it, "mapping response")
                        ApiResponse.Error(it)
                    }
                )
        else -> {
            val errorMessage = errorBody()?.string()?.let { parseErrorMessage(it) }
            when (code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                else -> ApiResponse.HttpError(code(), errorMessage ?: message())
            }
        }
    }
}

/**
 * Tries three JSON shapes in order (top-level message, errors[0].message, data.errors[0].message),
 * so {"errors":[{"message":"Taken"}]} yields "Taken", while invalid JSON or no match yields null.
 */
fun parseErrorMessage(errorBody: String): String? {
    return runCatching { JSONObject(errorBody).getString("message") }
        .recoverCatching { JSONObject(errorBody).getJSONArray("errors").getJSONObject(0).getString("message") }
        .recoverCatching { JSONObject(errorBody).getJSONObject("data").getJSONArray("errors").getJSONObject(0).getString("message") }
        .getOrNull()
}

/**
 * The JvmName is needed because this extension compiles to the same static JVM signature as the
 * top-level parseErrorMessage(String).
 */
@JvmName("parseErrorMessageOf")
fun String.parseErrorMessage(): String? = parseErrorMessage(this)
