/*
 * Inline hooks around coroutine suspension and resumption: the completion is returned unchanged
 * and both probes do nothing, so calls add no work.
 */
package unnamed

import kotlin.coroutines.Continuation

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> passCompletion(completion: Continuation<T>): Continuation<T> = completion

@Suppress("NOTHING_TO_INLINE")
internal inline fun probeCoroutineSuspended(frame: Continuation<*>) {
    // Intentionally a no-op hook.
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun probeCoroutineResumed(frame: Continuation<*>) {
    // Intentionally a no-op hook.
}
