/*
 * Runs one suspend task at a time in a scope built from the parent context. start replaces any job
 * still running, and stop cancels it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CoroutineTaskRunner(
    parentCoroutineContext: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit,
) : TaskController {
    private val scope = CoroutineScope(parentCoroutineContext)
    private var job: Job? = null

    override fun start() {
        // Cancelling the previous job first means only the newest launch is tracked.
        job?.cancel("Old job was still running!")
        job = scope.launch(block = task)
    }

    override fun stop() {
        job?.cancel(TaskCancelledException())
        // With job cleared, a second stop does nothing.
        job = null
    }

    override fun cancelAndReset() {
        stop()
    }
}
