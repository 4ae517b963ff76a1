package unnamed

import com.google.android.libraries.places.api.Places

/**
 * Returns true only when Places can be read without throwing an Exception.
 */
class PlacesAvailabilityChecker : AvailabilityCheck {

    // Reading a field of Places fails when the Places library is missing
    override operator fun invoke(): Boolean = try {
        Places.a
        true
    } catch (e: Exception) {
        false
    }
}
