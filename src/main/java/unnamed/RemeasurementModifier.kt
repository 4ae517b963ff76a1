package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Remeasurement

/**
 * A [Modifier.Element] that is handed a [Remeasurement].
 */
interface RemeasurementModifier : Modifier.Element {
    /**
     * Invoked to hand this element its Remeasurement.
     */
    fun onRemeasurement(remeasurement: Remeasurement)
}
