package unnamed

import androidx.compose.ui.focus.FocusProperties

/**
 * A holder class for managing focus properties.
 *
 * Implements the [FocusProperties] interface.
 */
internal object FocusStateHolder : FocusProperties {
    /**
     * A private variable to store the focus state. Can be null.
     */
    private var canFocusValue: Boolean? = null

    /**
     * Whether the component can receive focus.
     *
     * @throws IllegalStateException if canFocus is read before it is written.
     */
    override var canFocus: Boolean
        get() = checkNotNull(canFocusValue) { "canFocus is read before it is written" }
        set(value) {
            canFocusValue = value
        }

    /**
     * Checks if the canFocus property is set.
     *
     * @return true if canFocus is not null, false otherwise
     */
    fun hasCanFocus(): Boolean {
        // Lets callers test for a value without hitting the exception the getter throws while
        // unset.
        return canFocusValue != null
    }

    /**
     * Resets the `canFocus` property to `null`.
     *
     * It does not take any parameters or return any value.
     */
    fun resetCanFocus() {
        // This is one shared object, so a value stays set for every reader until cleared here.
        canFocusValue = null
    }
}
