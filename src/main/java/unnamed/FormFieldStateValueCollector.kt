/*
 * Forwards each emitted value, cast to FieldEntry, as a one-pair list keyed by the state's
 * identifier.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FormFieldStateValueCollector<T>(
    val collector: FlowCollector<List<Pair<ElementIdentifier, FieldEntry>>>, val state: FormFieldState
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(listOf(
            state.identifier to value as FieldEntry
        ))
    }
}
