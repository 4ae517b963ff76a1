package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates and remembers a [SnapFlingBehavior] for [lazyListState].
 *
 * @param lazyListState The [LazyListState] to update on fling.
 * @param snapOffsetForItem the offset used for an item when snapping.
 * @param maxSnapOffset the maximum offset for snapping, converted to pixels.
 * @param decayAnimationSpec the decay spec used on fling.
 * @param snapAnimationSpec the animation spec used to snap.
 * @param snapIndex provides the index of the item to snap to.
 */
@Composable
fun rememberSnapFlingBehavior(
    lazyListState: LazyListState,
    snapOffsetForItem: (layoutInfo: LazyListLayoutInfo, item: LazyListItemInfo) -> Int =
        SnapOffsetDefaults.SnapOffsetForItem,
    maxSnapOffset: Dp = 0.dp,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    snapAnimationSpec: AnimationSpec<Float> = SnapFlingBehaviorDefaults.SnapAnimationSpec,
    snapIndex: (
        layoutInfo: LazyListLayoutInfo,
        target: Int,
        desired: Int
    ) -> Int
): SnapFlingBehavior {
    // Builds the state first; its max snap offset is reapplied in pixels on every composition, not
    // only when the state is created.
    val flingState = rememberSnapFlingState(
        lazyListState = lazyListState,
        snapOffsetForItem = snapOffsetForItem,
        maxSnapOffset = maxSnapOffset
    )
    return rememberSnapFlingBehaviorForState(
        flingState, decayAnimationSpec, snapAnimationSpec, snapIndex
    )
}

/**
 * Creates and remembers a [SnapFlingState] for [lazyListState].
 *
 * @param lazyListState The [LazyListState] to update on fling.
 * @param snapOffsetForItem the offset used for an item when snapping.
 * @param maxSnapOffset the maximum offset for snapping; it is applied to the state in pixels on
 * every composition.
 */
@Composable
fun rememberSnapFlingState(
    lazyListState: LazyListState,
    snapOffsetForItem: (layoutInfo: LazyListLayoutInfo, item: LazyListItemInfo) -> Int =
        SnapOffsetDefaults.SnapOffsetForItem,
    maxSnapOffset: Dp = 0.dp
): SnapFlingState {
    // Keyed only on lazyListState and snapOffsetForItem. A new maxSnapOffset keeps the same state
    // and reaches it through setMaxOffset below.
    val state = remember(lazyListState, snapOffsetForItem) {
        SnapFlingState(lazyListState, snapOffsetForItem)
    }
    // Converting Dp to whole pixels needs the current density. The default 0.dp sets a max offset
    // of 0 px.
    with(LocalDensity.current) {
        state.setMaxOffset(maxSnapOffset.roundToPx())
    }
    return state
}
