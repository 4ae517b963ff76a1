package unnamed

/**
 * Implementations define the criteria; callers only get a yes or no.
 */
interface ValueMatcher {

    /** Returns true if [value] is a match for some criteria defined in this matcher. */
    fun matches(value: Any): Boolean
}
