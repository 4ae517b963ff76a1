/*
 * Cold flow that, on each collect, subscribes to the wrapped FieldEntry flow and passes every
 * value through FormFieldStateValueCollector, so nothing runs until it is collected.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FormFieldStateValueFlow(
    private val flow: Flow<FieldEntry>,
    val state: FormFieldState
) : Flow<List<Pair<ElementIdentifier, FieldEntry>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<ElementIdentifier, FieldEntry>>>) {
        flow.collect(
            FormFieldStateValueCollector<FieldEntry>(
                collector = collector,
                state = state
            )
        )
    }
}
