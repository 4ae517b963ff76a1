/*
 * Suspend helpers run a block that returns a Result or throws, and turn the outcome into a value,
 * null or an error Result; the two mappers turn ApiResponse errors into Result.Error. The retry
 * helpers loop by calling themselves after waiting delayTimeMillis (250 ms by default) whenever
 * the block throws or gives an unwanted outcome, with no limit on attempts.
 */
@file:JvmName("ResultKt")

package com.welrivex.yourparkingspace.auth.domain.models

import kotlinx.coroutines.delay
import timber.log.Timber
import com.welrivex.yourparkingspace.common.api.ApiResponse

suspend fun <T> fetchSuccessOrNull(fetchResult: suspend () -> Result<T>): T? {
    return try {
        val result = fetchResult()

        if (result is Result.Success) {
            result.value
        } else {
            // Any result that is not Success, and any exception from the block, ends as null, so
            // callers cannot tell a failure from a successful null value.
            throw Exception()
        }
    } catch (e: Exception) {
        null
    }
}

fun <T> Throwable.getErrorResult(
    errorType: ErrorType = GenericError
): Result<T> {
    Timber.d(this.stackTraceToString())
    return Result.Error(errorType, this)
}

/**
 * Retries until successful or returnableErrorTypes is met
 * @param returnableErrorTypes is a list of error types which will cancel retry and return the Result with an Error
 */
suspend fun <T> retryOnError(
    returnableErrorTypes: List<ErrorType>,
    delayTimeMillis: Long = 250,
    fetchResult: suspend () -> Result<T>
): Result<T> {
    return try {
        val result = fetchResult()

        if (result !is Result.Error) {
            result
        } else {
            // Matching uses the runtime class of each listed type, so listing GenericError stops
            // only on GenericError, while a plain ErrorType() instance in the list would match
            // every error.
            if (returnableErrorTypes.any { it::class.java.isInstance(result.type) }) {
                result
            } else {
                throw Exception()
            }
        }
    } catch (e: Exception) {
        delay(delayTimeMillis)
        retryOnError(returnableErrorTypes, delayTimeMillis, fetchResult)
    }
}

suspend fun <T> retryUntilResponse(
    logException: Boolean = true,
    delayTimeMillis: Long = 250,
    method: suspend () -> T
): T {
    return try {
        method()
    } catch (e: Exception) {
        if (logException) {
            Timber.e(e)
        }
        delay(delayTimeMillis)
        retryUntilResponse(logException, delayTimeMillis, method)
    }
}

suspend fun <T> retryUntilSuccess(
    delayTimeMillis: Long = 250,
    fetchResult: suspend () -> Result<T>
): T? {
    return try {
        val result = fetchResult()
        if (result is Result.Success) {
            result.value
        } else {
            throw Exception()
        }
    } catch (e: Exception) {
        delay(delayTimeMillis)
        retryUntilSuccess(delayTimeMillis, fetchResult)
    }
}

// ----------------------------------------------------------------------------
//
// Maps
//
// ----------------------------------------------------------------------------

fun <T> ApiResponse.HttpError<T>.toResultErrorWithMessage(): Result.Error<T> {
    return if (statusMessage.isNullOrBlank()) {
        // A null or blank status message throws here instead of returning an error, so callers
        // must be ready to catch it.
        throw Exception()
    } else {
        Result.Error(ErrorWithMessage(statusMessage!!))
    }
}

fun <T> ApiResponse.ResourceConflict<T>.toResultErrorWithMessage(): Result.Error<T> {
    return Result.Error(ErrorWithMessage(message))
}
