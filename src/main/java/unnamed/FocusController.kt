/*
 * Declares, without implementing, the contract a focus owner exposes: routing and pre-handling key
 * events, changing and clearing focus state, registering and refreshing focus targets and nodes,
 * and scheduling invalidation.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

internal interface FocusController : OwnerFocusBase {
    val focusTransactionManager: FocusTransactions
    fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean
    fun setFocusState(focusState: FocusStateSource)
    fun refreshFocusTarget(node: FocusTargetNode)

    fun scheduleInvalidation()
    fun clearFocus(force: Boolean, refreshFocusEvents: Boolean = false)
    fun addFocusTarget(node: FocusTargetHolder)
    fun registerFocusNode(node: FocusNode)
    fun processFocusEvent(event: FocusInputEvent): Boolean
    fun invalidateFocus()
    fun onPreKeyEvent(keyEvent: KeyEvent): Boolean
    fun getRootFocusModifier(): Modifier
    /**
     * May return null, so callers must handle there being no focus rectangle.
     */
    fun getFocusRect(): FocusRect?
}
