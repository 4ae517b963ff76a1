package unnamed

import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that is handed a [Remeasurement].
 */
interface RemeasurementModifier : Modifier.Element {
    /**
     * Invoked to hand this element its Remeasurement.
     */
    fun onRemeasurement(remeasurement: Remeasurement)
}
