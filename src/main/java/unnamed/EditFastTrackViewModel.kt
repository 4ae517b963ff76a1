/*
 * Keeps a boolean save-for-future-use flag and publishes it as controller state. The flag is
 * mapped by SaveTextMapper to its text, then combined with an enabled flow fixed at true by
 * SaveStateMapper into the MessageState exposed as uiState. Writes enter through setRawValue or
 * setSaveForFutureUse.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditFastTrackViewModel(
    saveForFutureUseInitialValue: Boolean,
) : ElementController {

    /**
     * Holds a fixed ResourceIds value that nothing in this class changes.
     */
    val pageCount: StateFlow<Int> = MutableStateFlow(ResourceIds.saveForFutureUseLabel)

    private val mutableSaveForFutureUse = MutableStateFlow(saveForFutureUseInitialValue)
    val saveForFutureUse: StateFlow<Boolean> = mutableSaveForFutureUse

    private val saveForFutureUseText: StateFlow<String> =
        saveForFutureUse.mapAsStateFlow(SaveTextMapper)

    private val textFlow: StateFlow<String> = saveForFutureUseText
    private val eventsFlow: StateFlow<FormattedMessage?> = MutableStateFlow(null)
    private val enabledFlow: StateFlow<Boolean> = true.toStateFlow()

    /**
     * Argument order must match SaveStateMapper's (Boolean, String) signature.
     */
    private val saveStateFlow: StateFlow<MessageState> = combineAsStateFlow(
        enabledFlow,
        textFlow,
        SaveStateMapper
    )

    override val uiState: StateFlow<MessageState> = saveStateFlow
    override val events: Flow<FormattedMessage?> = eventsFlow
    override val enabled: StateFlow<Boolean> = enabledFlow
    val saveText: StateFlow<String> = saveForFutureUseText
    val textState: StateFlow<String> = textFlow

    override fun setRawValue(rawValue: String) {
        // Anything that is not exactly "true" or "false" falls back to true
        val value = rawValue.toBooleanStrictOrNull() ?: true
        // Example: "False" fails the case-sensitive strict parse, so the flag becomes true.
        setSaveForFutureUse(value)
    }

    fun setSaveForFutureUse(saveForFutureUse: Boolean) {
        // Each write flows on to saveText and uiState through the mapped flows.
        mutableSaveForFutureUse.value = saveForFutureUse
    }

    object SaveTextMapper : (Boolean) -> String {
        override fun invoke(value: Boolean): String = value.toString()
    }

    object SaveStateMapper : (Boolean, String) -> MessageState {
        /**
         * MessageState takes the text first and enabled second, the reverse of this function's
         * parameters.
         */
        override fun invoke(enabled: Boolean, value: String): MessageState {
            return MessageState(value, enabled)
        }
    }
}
