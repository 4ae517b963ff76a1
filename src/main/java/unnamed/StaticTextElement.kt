/*
 * Form element that shows fixed text from a string resource and contributes no field values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class StaticTextElement(
    override val identifier: ElementIdentifier,
    val stringResId: Int,
    val controller: ElementController? = null,
) : WorkTask {
    /**
     * Each call returns a new flow that holds an empty list.
     */
    override fun fieldValuesFlow(): Flow<List<Pair2<ElementIdentifier, MessageState>>> =
        MutableStateFlow(emptyList())
}
