/*
 * Sealed outcome where Success may hold a null value, and Error pairs an ErrorType with an
 * optional Throwable that it can log.
 */
package com.welrivex.yourparkingspace.auth.domain.models

import timber.log.Timber

sealed class Result<T> {
    class Success<T>(val value: T?) : Result<T>()

    class Error<T>(
        val type: ErrorType,
        val error: Throwable? = null
    ) : Result<T>() {

        fun logError() {
            val errorStackTrace = error?.stackTraceToString()
            Timber.d("$type: $errorStackTrace")
        }
    }
}
