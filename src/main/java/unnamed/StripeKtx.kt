package unnamed

import android.content.Intent

/**
 * Suspend function to get a [PaymentIntentResult].
 *
 * @param requestCode the request code of the result
 * @param data the data of the result
 *
 * @return the [PaymentIntentResult] or throws a [LinkException] wrapping the error.
 */
suspend fun PaymentResultLauncher.getPaymentIntentResult(requestCode: Int, data: Intent?): PaymentIntentResult {
    // Checked before handling, so a mismatched requestCode or data never reaches resultHandler.
    val isValidResult = handlesResult(requestCode, data)
    val result: Result<PaymentIntentResult> = runCatching {
        if (!isValidResult) {
            throw IllegalArgumentException("Incorrect requestCode and data for ${PaymentIntentResult::class.java.simpleName}.")
        }
    }.fold(
        onSuccess = { resultHandler.handleResult(data) },
        onFailure = { Result.failure(it) }
    )
    // Every failure, including the mismatch above, is rethrown wrapped in LinkException.
    return result.getOrElse { throwable -> throw LinkException.wrap(throwable) }
}
