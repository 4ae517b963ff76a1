/*
 * A cold flow wrapper. Each collect subscribes to the underlying string flow and sends every value
 * through a new FormFieldValueCollector, so nothing runs until a collector attaches.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FormFieldValueFlow(
    private val flow: Flow<String>,
    private val otpElement: OTPElement,
) : Flow<List<Pair<XN0, bz0>>> {

    override suspend fun collect(
        collector: FlowCollector<List<Pair<XN0, bz0>>>,
    ) {
        flow.collect(
            FormFieldValueCollector(
                collector = collector,
                otpElement = otpElement,
            ),
        )
    }
}
