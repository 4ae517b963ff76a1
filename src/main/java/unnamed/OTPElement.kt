/*
 * A form element whose value flow is a new FormFieldValueFlow over controller.x(), built on every
 * call.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal data class OTPElement(
    override val identifier: XN0,
    val controller: RA1,
) : Zy0 {
    override fun getFormFieldValueFlow(): Flow<List<Pair<XN0, bz0>>> {
        return FormFieldValueFlow(
            flow = controller.x(),
            otpElement = this,
        )
    }
}
