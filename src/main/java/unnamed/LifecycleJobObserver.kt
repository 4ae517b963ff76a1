/*
 * Ties a coroutine Job to a Lifecycle: start registers this observer, destruction cancels the job,
 * and complete unregisters it so later destruction is ignored.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LifecycleJobObserver(
		val lifecycle: Lifecycle,
		val job: Job
) : CompletableLifecycleObserver
{

	override fun start() = lifecycle.addObserver(this)

	override fun complete()
	{
		lifecycle.removeObserver(this)
	}

	override fun onDestroy(owner: LifecycleOwner)
	{
		cancelJob()
	}

	fun cancelJob()
	{
		job.cancel()
	}
}
