/*
 * Bridges Compose nested scrolling to a View's nested scrolling parents through the helper. Each
 * pre- or post-scroll starts a nested scroll for the axes found in the available delta and clears
 * the shared scratch array. It then dispatches and builds the returned Offset from scratch and
 * available. Flings dispatch the available velocity the same way, then stop any nested scroll of
 * type 0 or 1. Every scroll dispatch reuses the same scratch array, which is why each one zeroes
 * it first.
 */
package unnamed

import android.view.View

class ViewNestedScrollConnection(
    val view: View
) : NestedScrollConnection {

    /**
     * Nested scrolling is enabled right away, on the helper here and on the view in init, before
     * any callback can run.
     */
    val helper = NestedScrollingHelper(view).apply {
        setNestedScrollingEnabled(true)
    }

    /**
     * Holds two values written by the dispatch calls with what the parents consumed. fill(0)
     * before each dispatch drops values left from the previous call.
     */
    val scratch: IntArray = IntArray(2)

    init {
        ViewScrollSupport.setNestedScrollingEnabled(view, true)
    }

    /**
     * When a parent takes the pre-fling, the whole available velocity is reported as consumed,
     * otherwise zero. Nested scrolls are stopped in both cases.
     */
    override suspend fun onPreFling(available: Long): Velocity {
        val consumed = when {
            helper.dispatchNestedPreFling(
                ScrollUnits.toViewVelocity(Velocity.getX(available)),
                ScrollUnits.toViewVelocity(Velocity.getY(available))
            ) -> {
                available
            }
            else -> Velocity.Companion.getZero()
        }

        stopNestedScrolls()
        return Velocity.box(consumed)
    }

    override fun onPostScroll(
        consumed: Long,
        available: Long,
        source: Int
    ): Long {
        return when {
            // A nested scroll is started on every call for the axes of available. If no parent
            // accepts it, nothing is dispatched and Offset zero is returned.
            helper.startNestedScroll(ScrollUnits.scrollAxes(available), ScrollUnits.toViewType(source)) -> {
                scratch.fill(0)

                // Passes the child's consumed and still-available deltas, with null for the window
                // offset output. scratch collects what the parents consumed.
                helper.dispatchNestedScroll(
                    ScrollUnits.toViewOffset(Offset.getX(consumed)),
                    ScrollUnits.toViewOffset(Offset.getY(consumed)),
                    ScrollUnits.toViewOffset(Offset.getX(available)),
                    ScrollUnits.toViewOffset(Offset.getY(available)),
                    null,
                    ScrollUnits.toViewType(source),
                    scratch
                )

                ScrollUnits.toOffset(
                    scratch,
                    available
                )
            }
            else -> Offset.Companion.getZero()
        }
    }

    override suspend fun onPostFling(
        consumed: Long,
        available: Long
    ): Velocity {
        // true is passed as the consumed flag. When a parent accepts the fling, the full available
        // velocity is returned, otherwise zero.
        val leftover = when {
            helper.dispatchNestedFling(
                ScrollUnits.toViewVelocity(Velocity.getX(available)),
                ScrollUnits.toViewVelocity(Velocity.getY(available)),
                true
            ) -> {
                available
            }
            else -> Velocity.Companion.getZero()
        }

        // As in onPreFling, any open nested scroll is closed once the fling is reported.
        stopNestedScrolls()
        return Velocity.box(leftover)
    }

    // Stops any nested scroll still running, for scroll type 0 and then type 1.
    fun stopNestedScrolls() {
        helper.apply {
            // Each type is checked first, so stopNestedScroll is sent only where a parent is
            // attached.
            if (hasNestedScrollingParent(0)) {
                stopNestedScroll(0)
            }
            if (hasNestedScrollingParent(1)) {
                stopNestedScroll(1)
            }
        }
    }

    override fun onPreScroll(
        available: Long,
        source: Int
    ): Long {
        // The started flag decides the result: without an accepting parent for these axes and
        // source type, Offset zero is returned and nothing is dispatched.
        val consumable = helper.startNestedScroll(
            ScrollUnits.scrollAxes(available),
            ScrollUnits.toViewType(source)
        )

        return when {
            consumable -> {
                scratch.fill(0)

                // Parents report in scratch what they take before the child scrolls, and the
                // window offset output is again null.
                helper.dispatchNestedPreScroll(
                    ScrollUnits.toViewOffset(Offset.getX(available)),
                    ScrollUnits.toViewOffset(Offset.getY(available)),
                    scratch,
                    null,
                    ScrollUnits.toViewType(source)
                )

                return ScrollUnits.toOffset(
                    scratch,
                    available
                )
            }
            else -> Offset.Companion.getZero()
        }
    }
}
