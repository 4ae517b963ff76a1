/*
 * The loader is idle with an optional error, processing, or complete holding a callback.
 */
package unnamed

sealed interface LoaderState {
    data class Idle(val error: Bc2?) : LoaderState
    data object Processing : LoaderState
    class CompleteState(val onComplete: () -> Unit) : LoaderState
}
