/*
 * Decides, for each thrown error, whether to retry and whether to report it.
 */
package unnamed

internal interface ErrorHandler {
    fun shouldRetry(error: Throwable): Boolean
    fun shouldReport(error: Throwable): Boolean
}
