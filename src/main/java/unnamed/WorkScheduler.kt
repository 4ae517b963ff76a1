package unnamed

import androidx.work.impl.model.WorkSpec

/**
 * Schedules work described by [WorkSpec]s.
 */
interface WorkScheduler {
    /**
     * Takes any Iterable rather than a List, so callers can pass any collection.
     */
    fun schedule(workSpecs: Iterable<WorkSpec>)
    fun flush()
}
