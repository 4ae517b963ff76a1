/*
 * Turns two Compose states into a (count, toggled) callback, like the setter that the toggle
 * actions call. Each invoke writes the count state first and then the toggled state, through the
 * setCountValue and setToggledValue helpers.
 */
package unnamed

import androidx.compose.runtime.MutableState

class BarrierStateSetter(
    private val countState: MutableState<Int>,
    private val toggledState: MutableState<Boolean>,
) : (Int, Boolean) -> Unit {

    private fun applyBarrierState(displayCount: Int, isToggled: Boolean) {
        setCountValue(countState, displayCount)
        setToggledValue(toggledState, isToggled)
    }

    override operator fun invoke(displayCount: Int, isToggled: Boolean) {
        applyBarrierState(displayCount, isToggled)
    }
}
