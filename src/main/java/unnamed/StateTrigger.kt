package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

@JvmInline
value class StateTrigger(
    val state: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy()),
) {
    // Reads the state so that the caller observes later writes.
    fun read() {
        state.value
    }

    /**
     * neverEqualPolicy makes every Unit write count as a change, so each trigger notifies readers.
     */
    fun trigger() {
        state.value = Unit
    }
}
