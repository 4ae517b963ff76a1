package unnamed

/**
 * String resource ids, as its callers name them.
 */
object SharedStrings {
    const val monthly_label_disabled = R.string.monthly_label_disabled
    const val monthly_label_enabled = R.string.monthly_label_enabled
}
