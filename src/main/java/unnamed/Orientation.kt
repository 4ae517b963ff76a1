/*
 * Pairs a flip flag with a rotation in degrees; DEFAULT is neither.
 */
package unnamed

internal class Orientation(val isFlipped: Boolean, val rotationDegrees: Int) {
    companion object {
        @JvmField
        val DEFAULT = Orientation(isFlipped = false, rotationDegrees = 0)
    }
}
