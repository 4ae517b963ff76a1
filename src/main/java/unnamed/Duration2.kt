/*
 * Holds a duration as whole nanoseconds and derives each larger unit lazily by dividing the next
 * smaller unit, caching each result once it is first read.
 */
package unnamed

class Duration2(override val nanoseconds: Long) : TimeUnits() {

    override val years: Double by lazy { days / 365.25 }
    override val months: Double by lazy { years * 12 }
    override val weeks: Double by lazy { days / 7 }
    override val days: Double by lazy { hours / 24 }
    override val hours: Double by lazy { minutes / 60 }
    override val minutes: Double by lazy { seconds / 60 }
    override val seconds: Double by lazy { milliseconds / 1000 }
    override val milliseconds: Double by lazy { microseconds / 1000 }
    override val microseconds: Double by lazy { nanoseconds / 1000.0 }

    companion object Factory2 {
        /**
         * Factories scale down to microseconds, then round to whole nanoseconds; e.g.
         * fromSeconds(0.0015) gives 1.5 ms, then 1500 µs, then 1,500,000 ns.
         */
        fun fromMicroseconds(microseconds: Double) = fromNanoseconds(MathUtils.roundToLong(microseconds * 1000))
        fun fromMilliseconds(milliseconds: Double) = fromMicroseconds(milliseconds * 1000)
        fun fromNanoseconds(nanoseconds: Long) = Duration2(nanoseconds)
        fun fromSeconds(seconds: Double) = fromMilliseconds(seconds * 1000)
    }
}
