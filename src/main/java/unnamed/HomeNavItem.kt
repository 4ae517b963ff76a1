package unnamed

import com.welrivex.yourparkingspace.R

/**
 * The tabs of the home bottom bar, each with the destination that shows it.
 */
enum class HomeNavItem(val destinationId: Int) {
    Park(R.id.homeFragment),
    Charge(R.id.chargeFragment),
    Bookings(R.id.bookingsFragment),
    Drive(R.id.drive),
    Account(R.id.account_fragment)
}
