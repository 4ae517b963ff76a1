/*
 * Connects drag detection to a pointer input scope: drag moves go to DragChangeHandler, which
 * writes the new offset through currentIndex, and drag end goes to ResetDragIndexAction, which
 * zeroes that offset and then calls onDragEnd.
 */
package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.RowPosition

class ActiveVoucherDragScope(
    private val onDragEnd: () -> Unit,
    private val currentIndex: (Int) -> Unit,
    private val rowPosition: () -> RowPosition,
    private val currentDragOffset: () -> Int
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures(
            onDragEnd = ResetDragIndexAction(onDragEnd = onDragEnd, currentIndex = currentIndex),
            onDrag = DragChangeHandler(rowPosition = rowPosition, currentDragOffset = currentDragOffset, dragOffset = currentIndex)
        )
    }
}
