package unnamed

/**
 * Maps the given [Tracker] to another [Tracker].
 */
fun interface TrackerWrapper {
    /**
     * May return the given tracker itself or a different one.
     */
    fun withTracker(tracker: Tracker): Tracker
}
