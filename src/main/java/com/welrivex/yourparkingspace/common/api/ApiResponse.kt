/*
 * Models an API call's outcome as one sealed case: Success wraps the mapped body, and the other
 * six cases tell failure kinds apart.
 */
package com.welrivex.yourparkingspace.common.api

sealed class ApiResponse<T> {
    class Success<T>(val response: T) : ApiResponse<T>()
    class HttpError<T>(val statusCode: Int, val statusMessage: String? = "") : ApiResponse<T>()
    class ApiDataError<T> : ApiResponse<T>()
    class ResourceConflict<T>(val message: String = "") : ApiResponse<T>()
    class ResourceNotFound<T>(val message: String? = null) : ApiResponse<T>()
    class Unauthenticated<T> : ApiResponse<T>()
    class Error<T>(val cause: Throwable) : ApiResponse<T>()
}

/**
 * True only for Success; every failure case yields false.
 */
val <T> ApiResponse<T>.isSuccessful get() = this is ApiResponse.Success
