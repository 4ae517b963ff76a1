package unnamed

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo

/**
 * Builds CursorAnchorInfo from the current text field state and sends it to the input method.
 */
class TextInputSession(
    private val rootPositionCalculator: RootPositionCalculator,
    private val inputMethodManager: InputMethodController
) {
    private var monitor = false
    private var updatePending = false
    private var includeInsertionMarker = false
    private var includeCharacterBounds = false
    private var includeEditorBounds = false
    private var includeLineBounds = false
    private var textFieldValue: EditorValue? = null
    private var textLayoutResult: TextLayoutInfo? = null
    private var offsetMapping: OffsetTranslation? = null
    private var textFieldToRootTransform: (TransformMatrix) -> Unit = IdentityMatrixAction
    private var innerTextFieldBounds: Rect2? = null
    private var decorationBoxBounds: Rect2? = null
    /**
     * Guards all state below; reset, requestUpdate and updateState hold it and call sendUpdate
     * while holding it.
     */
    private val lock: Any = Any()
    /**
     * Builder and both matrices are reused for every update instead of allocated per send.
     */
    private val cursorAnchorInfoBuilder = CursorAnchorInfo.Builder()
    private val matrixValues = TransformMatrix()
    private val matrix = Matrix()

    /**
     * Resets all the states.
     */
    fun reset() = synchronized(lock) {
        // Request flags (monitor, pending, include options) are kept, so a later updateState still
        // honors them.
        textFieldValue = null
        offsetMapping = null
        textLayoutResult = null
        textFieldToRootTransform = ResetMatrixAction
        innerTextFieldBounds = null
        decorationBoxBounds = null
    }

    /**
     * Requests an update of the CursorAnchorInfo.
     *
     * @param immediate whether to send an update right away if a state is available.
     * @param monitor whether to send an update whenever the state changes.
     * @param includeInsertionMarker whether the insertion marker is included.
     * @param includeCharacterBounds whether the character bounds are included.
     * @param includeEditorBounds whether the editor bounds are included.
     * @param includeLineBounds whether the line bounds are included.
     */
    fun requestUpdate(
        immediate: Boolean,
        monitor: Boolean,
        includeInsertionMarker: Boolean,
        includeCharacterBounds: Boolean,
        includeEditorBounds: Boolean,
        includeLineBounds: Boolean,
    ) = synchronized(lock) {
        this.includeInsertionMarker = includeInsertionMarker
        this.includeCharacterBounds = includeCharacterBounds
        this.includeEditorBounds = includeEditorBounds
        this.includeLineBounds = includeLineBounds
        // With no state stored yet, updatePending stays true and the next updateState sends.
        if (immediate) {
            updatePending = true
            if (textFieldValue != null) {
                sendUpdate()
            }
        }
        this.monitor = monitor
    }

    fun sendUpdate() {
        // When inactive, updatePending is left set, so the next updateState tries again.
        if (!inputMethodManager.isActive()) return
        if (textFieldValue == null || offsetMapping == null || textLayoutResult == null) return

        // The field-to-root transform is written first, then the root calculator applies its own;
        // the result fills the Android Matrix.
        textFieldToRootTransform(matrixValues)
        rootPositionCalculator.localToRoot(matrixValues)
        MatrixConversions.setFrom(matrix, matrixValues)

        // Requires every stored value to be non-null; otherwise the !! assertions throw
        // NullPointerException.
        inputMethodManager.updateCursorAnchorInfo(
            CursorAnchorInfoFactory.build(
                cursorAnchorInfoBuilder = cursorAnchorInfoBuilder,
                textFieldValue = textFieldValue!!,
                offsetMapping = offsetMapping!!,
                textLayoutResult = textLayoutResult!!,
                matrix = matrix,
                innerTextFieldBounds = innerTextFieldBounds!!,
                decorationBoxBounds = decorationBoxBounds!!,
                includeInsertionMarker = includeInsertionMarker,
                includeCharacterBounds = includeCharacterBounds,
                includeEditorBounds = includeEditorBounds,
                includeLineBounds = includeLineBounds
            )
        )
        // Cleared only once the update has been handed to the input method.
        updatePending = false
    }

    /**
     * Stores the current text field state and sends an update if one is pending or monitoring is on.
     */
    fun updateState(
        textFieldValue: EditorValue?,
        offsetMapping: OffsetTranslation?,
        textLayoutResult: TextLayoutInfo?,
        textFieldToRootTransform: (TransformMatrix) -> Unit,
        innerTextFieldBounds: Rect2,
        decorationBoxBounds: Rect2,
    ) = synchronized(lock) {
        this.textFieldValue = textFieldValue
        this.offsetMapping = offsetMapping
        this.textLayoutResult = textLayoutResult
        this.textFieldToRootTransform = textFieldToRootTransform
        this.innerTextFieldBounds = innerTextFieldBounds
        this.decorationBoxBounds = decorationBoxBounds
        // Without a pending request or monitoring, the state is only stored.
        if (updatePending || monitor) sendUpdate()
    }
}
