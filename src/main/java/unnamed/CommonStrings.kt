package unnamed

/**
 * String resource ids, as its callers name them.
 */
object CommonStrings {
    const val defaultLocationName = R.string.default_location_name
    const val long_term_label = R.string.long_term_label
    const val pastBookingAlert = R.string.past_booking_alert
    const val share_chooser_title = R.string.share_chooser_title
}
