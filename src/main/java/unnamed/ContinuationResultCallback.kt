/*
 * Turns a callback result into a coroutine result by resuming the wrapped continuation with the
 * delivered PreferenceHolder.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationResultCallback(private val continuation: Continuation<PreferenceHolder?>) :
    ResultCallback<PreferenceHolder> {

    override fun onResult(result: PreferenceHolder) {
        continuation.resume(result)
    }
}
