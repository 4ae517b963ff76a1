/*
 * Maps the names callers use for some string and colour resources onto the app's R ids, nested as
 * string and color so that a use reads Res.string.name, like R.string.name.
 */
package unnamed

/**
 * Resource ids, as its callers name them.
 */
object Res {
    object string {
        const val add_new_vehicle_title = R.string.add_new_vehicle_title
        const val add_vehicle_text_banner = R.string.add_vehicle_text_banner
        /**
         * These Kotlin names keep ñ and í, but the resources they point at are spelled anadir_
         * with plain letters; search for that spelling to find the strings.
         */
        const val añadir_vehicul_alert_1 = R.string.anadir_vehicul_alert_1
        const val añadir_vehicul_alert_2 = R.string.anadir_vehicul_alert_2
        const val añadir_vehicul_alert_3 = R.string.anadir_vehicul_alert_3
        const val añadir_vehicul_alert_title = R.string.anadir_vehicul_alert_title
        const val añadir_vehículo = R.string.anadir_vehiculo
        const val booking_details_edit_update_booking_button = R.string.booking_details_edit_update_booking_button
        const val bookings = R.string.bookings
        const val edit_fast_track_error_general = R.string.edit_fast_track_error_general
        const val edit_fast_track_error_update_failed = R.string.edit_fast_track_error_update_failed
        const val edit_fast_track_meet_greet_message = R.string.edit_fast_track_meet_greet_message
        const val edit_fast_track_title = R.string.edit_fast_track_title
        const val fast_track_m_additional_info_message = R.string.fast_track_m_additional_info_message
        const val fast_track_m_airport_label = R.string.fast_track_m_airport_label
        const val fast_track_m_departure_date_label = R.string.fast_track_m_departure_date_label
        const val photos_title = R.string.photos_title
        const val test_recent_searches_button = R.string.test_recent_searches_button
    }
    /**
     * Only four colours here; each property has the same name as its resource.
     */
    object color {
        const val background = R.color.background
        const val bg_fill_screen = R.color.bg_fill_screen
        const val dark_blue = R.color.dark_blue
        const val july_blue = R.color.july_blue
    }
}
