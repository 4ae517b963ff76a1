/*
 * Exposes small Int constants from a companion object, each getter passing its value through the
 * inline identity function rather than returning it directly.
 */
package unnamed

@OptionalMarker
class IntConstants {
  companion object {
    private const val zeroValue = 0
    private const val oneValue = 1

    private val three = identity(3)

    @JvmStatic
    inline fun identity(x: Int) = x

    @JvmStatic
    inline fun isEqual(lhs: Int, rhs: Int) = lhs == rhs

    fun getZero() = identity(zeroValue)
    fun getOne() = identity(oneValue)

    fun getFour() = identity(4)
    fun getTwo() = identity(2)
  }
}
