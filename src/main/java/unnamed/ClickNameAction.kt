/*
 * Passes the phone number of a SingleBarrier config to onClick. The cast throws ClassCastException
 * for any other BarrierConfig type.
 */
package unnamed

class ClickNameAction(
    private val onClick: (String) -> Unit,
    private val barrier: BarrierConfig,
) : () -> Unit {
    override fun invoke() {
        onClick(
            (barrier as BarrierConfig.SingleBarrier).phoneNumber,
        )
    }
}
