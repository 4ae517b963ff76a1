/*
 * Lifecycle callbacks with empty default bodies, so implementers override only those they need.
 */
package unnamed

interface LifecycleListener {
    fun onStart() {}
    fun onStop() {}
    fun onAttached() {}
}
