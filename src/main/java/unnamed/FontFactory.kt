/*
 * Wraps Typeface.create to derive a typeface with given weight and italic flag.
 */
package unnamed

import android.graphics.Typeface

object FontFactory {
    fun createTypeface(typeface: Typeface, finalFontWeight: Int, finalFontStyle: Boolean): Typeface {
        return Typeface.create(typeface, finalFontWeight, finalFontStyle)
    }
}
