/*
 * A layout modifier node that holds an alignment line and two Dp distances and hands its
 * measurement to a.a. The setters replace the stored values in place, so the same node can be
 * reused when the inputs change.
 */
package unnamed

import androidx.compose.foundation.layout.a
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

public class AlignmentLinePaddingNode(private var alignmentLine: AlignmentLine, private var before: Dp, private var after: Dp) : Modifier.Node(), LayoutModifierNode {
    public fun setAlignmentLine(alignmentLine: AlignmentLine) {
        this.alignmentLine = alignmentLine
    }

    public fun setBefore(before: Dp) {
        this.before = before
    }

    public fun setAfter(after: Dp) {
        this.after = after
    }

    /**
     * The fields are read at call time, so values given through the setters are used on the next
     * measure.
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        return a.a(this, alignmentLine, before, after, measurable, constraints)
    }
}
