/*
 * Turns each raw string from an OTP field into a one-entry list that pairs the element's
 * identifier with a bz0 holding the text and a completeness flag.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FormFieldValueCollector(
    private val collector: FlowCollector<List<Pair<XN0, bz0>>>,
    private val otpElement: OTPElement,
) : FlowCollector<String> {

    override suspend fun emit(
        value: String,
    ) {
        // The flag is true only when the text length equals controller.A(). For example, if A()
        // returns 6, "123" gives false and "123456" gives true.
        collector.emit(
            value = listOf(
                JR2.a(
                    otpElement.identifier,
                    bz0(
                        value,
                        value.length == otpElement.controller.A(),
                    ),
                ),
            ),
        )
    }
}
