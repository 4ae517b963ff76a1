package unnamed

import com.welrivex.yourparkingspace.R

/**
 * Drawable resource ids, as their callers name them.
 */
object DrawableResources {
    val priceBreakdownBackground = R.drawable.background_card
}
