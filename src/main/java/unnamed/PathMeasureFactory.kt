/*
 * Passes a new Android PathMeasure to Ic and returns it as a PathMeasurer.
 */
package unnamed

import android.graphics.PathMeasure

fun create(): PathMeasurer {
    return Ic(PathMeasure())
}
