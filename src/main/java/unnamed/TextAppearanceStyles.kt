package unnamed

import com.welrivex.yourparkingspace.R

/**
 * Text appearance styles for spans, as their callers name them.
 */
object TextAppearanceStyles {
    val link = R.style.TextAppearance_Yps_Link
}
