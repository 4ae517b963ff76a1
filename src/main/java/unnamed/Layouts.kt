package unnamed

/**
 * Layouts that fragments pass to their base class constructor.
 */
object Layouts {
    val addNewVehicleFragment = R.layout.add_new_vehicle_fragment
    val editBookingFragment = R.layout.edit_booking_fragment
    val selectParkingFragment = R.layout.select_parking_fragment
    val space_sheet_fragment = R.layout.space_sheet_fragment
}
