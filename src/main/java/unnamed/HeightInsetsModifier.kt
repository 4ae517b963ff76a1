/*
 * Layout modifier that pins its content to a height computed from intrinsic measurements and the
 * current density. The measurements start as the constructor value. Each applyScope call replaces
 * them with that value merged with whatever the scope resolves for IntrinsicMeasureKey.key.
 * Because they live in Compose state, a later measure pass reads the merged value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

class HeightInsetsModifier(
    private val insets: IntrinsicMeasurements,
    inspectorInfo: InspectorInfo.() -> Unit,
    private val heightCalc: (IntrinsicMeasurements, Density) -> Int
) : InfoConfigurer(inspectorInfo),
    LayoutModifier,
    ScopeAwareModifier {

    private val insetsState: MutableState<IntrinsicMeasurements> = mutableStateOf(insets)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val height = heightCalc(insetsState.value, this)
        // A zero height gives a 0×0 layout without measuring the child, so the width also
        // collapses to 0.
        if (height == 0) {
            return layout(0, 0) {}
        }
        val placeable =
            measurable.measure(constraints.copy(minHeight = height, maxHeight = height))
        return layout(placeable.width, height) {
            placeable.place(0, 0)
        }
    }

    /**
     * Always merges from the original insets, not from the previous merge, so repeated calls do
     * not accumulate.
     */
    override fun applyScope(scope: ValueResolver) {
        insetsState.value = IntrinsicMeasureMerger.merge(insets, scope.resolve(IntrinsicMeasureKey.key))
    }

    /**
     * Equality ignores the merged state and the inspector info, and compares heightCalc by the
     * lambda's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HeightInsetsModifier) {
            return false
        }
        return insets == other.insets && heightCalc == other.heightCalc
    }

    override fun hashCode(): Int {
        return insets.hashCode() * 31 + heightCalc.hashCode()
    }
}
