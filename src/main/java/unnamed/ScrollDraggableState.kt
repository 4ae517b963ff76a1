/*
 * Adapts ScrollLogic to a drag interface. A drag session runs inside scrollLogic's scope at the
 * given priority, and each pixel delta is converted by scrollLogic.q, then dispatched through the
 * most recently stored scope.
 */
package unnamed

class ScrollDraggableState(var scrollLogic: ScrollLogic) : lf0, df0 {
    var scrollDeltaState: vj2 = androidx.compose.foundation.gestures.a.d()

    override suspend fun a(
        dragPriority: pu1,
        block: suspend df0.() -> Unit,
    ) {
        scrollLogic.e().c(dragPriority) {
            // Remember the active scope so later deltas are dispatched through it
            scrollDeltaState = it
            block()
        }
    }

    override fun b(pixels: Float) {
        val delta = scrollLogic.q(pixels)
        scrollLogic.c(
            scrollDeltaState,
            delta,
            Fw1.a.a()
        )
    }
}
