/*
 * Typed auth API failures: HTTP status errors, a singleton for 422 conflicts, and mapping failures
 * that keep their original cause.
 */
package com.welrivex.yourparkingspace.auth.data.api

internal sealed class AuthApiException(cause: Throwable?) : Exception(cause) {
    class HttpError(val statusCode: Int, val statusMessage: String = "") : AuthApiException(null)

    object ResourceConflict : AuthApiException(null)

    class ResponseMappingException(cause: Throwable) : AuthApiException(cause)
}
