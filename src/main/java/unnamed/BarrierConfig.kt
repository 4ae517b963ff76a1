/*
 * Holds barrier settings as either one barrier or separate entry and exit barrier lists; both
 * variants share a nullable phone number, a 10,000 ms default animation duration and flags that
 * default to false.
 */
package unnamed

sealed class BarrierConfig {
    data class SingleBarrier(
        val barrier: Barrier,
        val phoneNumber: String?,
        val openingAnimationDurationMillis: Int = 10_000,
        val opening: Boolean = false,
        val enabled: Boolean = false,
    ) : BarrierConfig()

    data class MultipleBarriers(
        val entryBarriers: List<Barrier>,
        val exitBarriers: List<Barrier>,
        val phoneNumber: String?,
        val openingAnimationDurationMillis: Int = 10_000,
        val opening: Boolean = false,
        val enabled: Boolean = false,
    ) : BarrierConfig()
}
