/*
 * Rounds up, then converts to Int: 2.1f gives 3, and -2.5f gives -2.
 */
package unnamed

import kotlin.math.ceil

fun Float.ceilToInt(): Int {
    return ceil(this).toInt()
}
