package unnamed

/**
 * Plurals resource ids, as its callers name them.
 */
object Plurals {
    const val extrasCount = R.plurals.extras_count
    const val hours = R.plurals.hours
}
