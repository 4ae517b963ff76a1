/*
 * Base for a visibility-driven animation: setVisible flips a Compose boolean state, while
 * subclasses supply current and target states and drive a Transition.
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.mutableStateOf

abstract class AnimatedVisibilityState<S> {

    internal val visibleState = mutableStateOf(false)

    /**
     * Sets the visibility state to [visible].
     */
    public fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    public abstract val currentState: S

    public abstract val targetState: S

    internal abstract fun updateTransition(transition: Transition<S>)
}
