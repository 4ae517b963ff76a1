/*
 * Holds a size and an expanded flag as Compose state; the size lives in the companion, so every
 * instance writes one shared value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SpacingState : SizeHolder {

    override fun setSize(value: Int) {
        sizeState.value = SizeValue(value)
    }

    override fun setExpanded(value: Boolean) {
        checkedState.value = value
    }

    companion object {
        val sizeState: MutableState<SizeValue> = mutableStateOf(SpacingDefaults.defaultValue())
    }

    private val checkedState = mutableStateOf(false)


}
