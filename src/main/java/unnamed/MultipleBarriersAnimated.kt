/*
 * Draws the picker for several barriers inside an animated content block. composeVisibility,
 * called in an AnimatedContentScope, shows a TopContentCutout holding the barrier list when
 * visible and a zero-height spacer otherwise. The private content class renders the closed-barrier
 * items while collapsed and the open-barrier items while expanded, each followed by a 12 dp gap,
 * and then a wrapper control that calls onOpenAll. Each item's click reports its index through
 * onBarrierClick.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class MultipleBarriersAnimated(
    private val expanded: Boolean,
    private val openBarriers: List<BarrierItem>,
    private val closedBarriers: List<BarrierItem>,
    private val onOpenAll: () -> Unit,
    private val onBarrierClick: (Int) -> Unit,
) {
    private class MultipleBarriersContent(
        private val expanded: Boolean,
        private val openBarriers: List<BarrierItem>,
        private val closedBarriers: List<BarrierItem>,
        private val onOpenAll: () -> Unit,
        private val onBarrierClick: (Int) -> Unit,
    ) {
        @Composable
        fun composeBarrierList() {
            Column(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                (if (!expanded) closedBarriers else openBarriers).forEach { item ->
                    barrierNotOpening(
                        label = item.label ?: stringResource(R.string.barrier_default_label),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = remember(onBarrierClick, item) { BarrierItemClickAction(onBarrierClick, item) },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                barrierNotOpeningWrapper(isMultiple = true, onClick = onOpenAll)
            }
        }

        private class BarrierItemClickAction(
            private val onBarrierClick: (Int) -> Unit,
            private val item: BarrierItem,
        ) : () -> Unit {
            override fun invoke() {
                onBarrierClick(item.index)
            }
        }
    }

    @Composable
    fun AnimatedContentScope.composeVisibility(visible: Boolean) {
        if (visible) {
            TopContentCutout(elevation = 2.dp) {
                // The content holder is rebuilt on each recomposition from the current constructor
                // values, so it keeps no state of its own.
                MultipleBarriersContent(
                    expanded,
                    openBarriers,
                    closedBarriers,
                    onOpenAll,
                    onBarrierClick,
                ).composeBarrierList()
            }
        } else {
            // The hidden state emits a zero-height spacer, so it takes no vertical space.
            Spacer(modifier = Modifier.height(0.dp))
        }
    }
}
