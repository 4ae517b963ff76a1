/*
 * Lifecycle helpers: one suspends until the lifecycle reaches STARTED, and the other re-registers
 * an observer.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Lifecycle.awaitStarted() {
    // Returning here avoids registering an observer when the lifecycle is already started.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(
                        Unit
                    )
                }
            }
            this.addObserver(observer!!)
        }
    } finally {
        // Runs on both resume and cancellation, so the observer never stays registered after the
        // await ends.
        observer?.also { removeObserver(it) }
    }
}

fun Lifecycle.replaceObserver(observer: LifecycleObserver) {
    // Removing first keeps the observer from being registered twice.
    removeObserver(observer)
    addObserver(observer)
}
