package unnamed

import kotlinx.coroutines.Deferred

/** Wrapper of a Deferred job. */
class DeferredWrapper(deferred: Deferred<JobOutcome>) : AsyncResult {

    /**
     * Exposes the wrapped job so callers can await its JobOutcome.
     */
    val deferred: Deferred<JobOutcome> = deferred

}
