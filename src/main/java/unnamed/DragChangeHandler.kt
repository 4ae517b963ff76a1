/*
 * Turns each drag event into a new vertical offset, and the row's RowPosition decides which
 * directions count. The offset is read through currentDragOffset and written through dragOffset,
 * so the handler keeps no state of its own.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.RowPosition

class DragChangeHandler(
    val rowPosition: () -> RowPosition,
    val currentDragOffset: () -> Int,
    val dragOffset: (Int) -> Unit
) : (PointerInputChange, Offset) -> Unit {
    override operator fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()

        when (rowPosition()) {
            is RowPosition.NeutralOffset -> {
                // Upward drags from zero are ignored, but once the offset is positive either
                // direction applies; an offset of 10 with a drag of -30 gives -20, after which
                // further upward moves are dropped.
                if (dragAmount.y > 0 || currentDragOffset() > 0)
                    dragOffset(currentDragOffset() + dragAmount.y.toInt())

                return
            }

            is RowPosition.PositiveOffset -> {
                dragOffset(currentDragOffset() + dragAmount.y.toInt())
                return
            }

            is RowPosition.NegativeOffset -> {
                // Mirrors the neutral case: downward drags from zero are ignored, and toInt
                // truncates y toward zero, so a move of 0.8 adds nothing.
                if (dragAmount.y < 0 || currentDragOffset() < 0)
                    dragOffset(currentDragOffset() + dragAmount.y.toInt())

                return
            }
        }
    }
}
