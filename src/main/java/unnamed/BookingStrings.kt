package unnamed

/**
 * String resource ids, as its callers name them.
 */
object BookingStrings {
    const val bookingCancelledAlert = R.string.booking_cancelled_alert
    const val defaultOptionsLabel = R.string.default_options_label
    const val emphasisedOptionsLabel = R.string.emphasised_options_label
    const val hourlyAirportSoonAlert = R.string.hourly_airport_soon_alert
}
