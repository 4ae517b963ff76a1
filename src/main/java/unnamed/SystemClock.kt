package unnamed

object SystemClock : ClockSource {
    // Wall-clock time in microseconds
    override fun currentTimeMicros(): Long {
        // Only millisecond precision, so the last three digits are always zero. For example, 1500
        // ms gives 1500000.
        return System.currentTimeMillis() * 1000L
    }
}
