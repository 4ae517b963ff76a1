/*
 * Wraps a tR0 and forwards the UV-receiver C() call to it by invoking a() within that instance's
 * scope.
 */
package unnamed

/**
 * Delegates [C] to [indicationInstance].
 */
class IndicationForwarder(
    val indicationInstance:tR0
):sf0 {
    override fun UV.C() {
        with(indicationInstance) {
            a()
        }
    }
}
