package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * suspends until [Deferred] completes with a timeout of [timeout].
 * If the [Deferred] completes within the specified [timeout], the result holds its value.
 * If the [Deferred] fails, its exception is thrown.
 * If the [timeout] elapses first, the result is a failure with an [IllegalStateException] carrying the message from [error].
 *
 * NOTE: This function can also fail if the calling coroutine's scope was cancelled (i.e someone called [Job.cancel]). see: [CancellationException]
 * */
suspend fun <T> Deferred<T>.awaitAsResult(
    timeout: Long,
    error: () -> String
): Result<T> {
    // A null value from await is treated the same as a timeout, so it also becomes a failure with
    // the message from error.
    return withTimeoutOrNull(timeout) {
        await()
    }?.let { Result.success(it) } ?: Result.failure(IllegalStateException(error()))
}
