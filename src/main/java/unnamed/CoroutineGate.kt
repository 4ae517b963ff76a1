/*
 * A gate that starts open: await returns at once while open, otherwise it suspends until open
 * resumes every registered continuation, and close only clears the flag. isOpen, waiters and
 * pendingWaiters are all guarded by lock.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

public class CoroutineGate {

    private val lock = Any()
    private var waiters = mutableListOf<Continuation<Unit>>()
    private var pendingWaiters = mutableListOf<Continuation<Unit>>()

    public var isOpen: Boolean = true
        get() = synchronized(lock) { field }
        private set

    public suspend fun await() {
        if (isOpen) return

        suspendCancellableCoroutine { continuation ->
            synchronized(lock) {
                // Rechecked under lock so an open that lands between the unlocked check and
                // registration cannot leave this continuation waiting.
                if (isOpen) continuation.resume(Unit) else waiters.add(continuation)
            }
            continuation.invokeOnCancellation {
                synchronized(lock) {
                    waiters.remove(continuation)
                }
            }
        }
    }

    public fun close() {
        synchronized(lock) {
            this.isOpen = false
        }
    }

    public fun open() {
        synchronized(lock) {
            if (isOpen) return
            // The two lists alternate between roles on each open instead of being reallocated.
            pendingWaiters = waiters.also {
                waiters = pendingWaiters // Swap lists
                this.isOpen = true // Set gate to open state
            }
            pendingWaiters.forEach { it.resume(Unit) } // Resume all waiters
            pendingWaiters.clear()
        }
    }
}
