/*
 * Gives Uber ride statuses a string resource id each, one property per status, for showing the
 * current status of a purchased ride.
 */
package unnamed

import androidx.annotation.StringRes

/**
 * String resources for the Uber ride statuses (PurchasedUberProductData.RideStatus), one a status.
 */
object RideStatusTextRes {
    @StringRes val processing = R.string.purchased_uber_ride_status_processing
    @StringRes val noDrivers = R.string.purchased_uber_ride_status_no_drivers
    /**
     * driverAssigned and upfrontDriverAssigned point at different strings; keep them apart when
     * mapping a status.
     */
    @StringRes val driverAssigned = R.string.purchased_uber_ride_status_driver_assigned
    @StringRes val arriving = R.string.purchased_uber_ride_status_arriving
    @StringRes val inProgress = R.string.purchased_uber_ride_status_in_progress
    /**
     * Cancellations by the driver and by the rider have separate texts.
     */
    @StringRes val driverCancelled = R.string.purchased_uber_ride_status_driver_cancelled
    @StringRes val riderCancelled = R.string.purchased_uber_ride_status_rider_cancelled
    @StringRes val completed = R.string.purchased_uber_ride_status_completed
    @StringRes val scheduled = R.string.purchased_uber_ride_status_scheduled
    @StringRes val failed = R.string.purchased_uber_ride_status_failed
    @StringRes val offered = R.string.purchased_uber_ride_status_offered
    @StringRes val expired = R.string.purchased_uber_ride_status_expired
    /**
     * driverRedispatched has its own text rather than reusing driverAssigned or arriving.
     */
    @StringRes val driverRedispatched = R.string.purchased_uber_ride_status_driver_redispatched
    @StringRes val upfrontDriverAssigned = R.string.purchased_uber_ride_status_upfront_driver_assigned
    @StringRes val pending = R.string.purchased_uber_ride_status_pending
}
