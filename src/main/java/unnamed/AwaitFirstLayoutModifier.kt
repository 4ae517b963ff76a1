/*
 * Suspends callers until the first global-positioning callback: waitForFirstLayout parks a
 * coroutine in the continuation field, and onGloballyPositioned sets layoutCompleted and resumes
 * it once. Later callbacks do nothing, and waits after completion return at once.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AwaitFirstLayoutModifier : OnGloballyPositionedModifier {
    var layoutCompleted = false
    var continuation: Continuation<Unit>? = null

    suspend fun waitForFirstLayout() {
        if (layoutCompleted) return
        // A newer waiter replaces an earlier one, which is released once this one resumes
        val previousContinuation = continuation
        suspendCoroutine<Unit> {
            continuation = it
        }
        previousContinuation?.resume(Unit)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (!layoutCompleted) {
            layoutCompleted = true
            // Only the newest waiter is resumed here; older ones are resumed in turn by whichever
            // waiter replaced them.
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
