package unnamed

/**
 * The wall clock, in epoch milliseconds.
 */
object AppClock {
    fun nowMillis(): Long = System.currentTimeMillis()
}
