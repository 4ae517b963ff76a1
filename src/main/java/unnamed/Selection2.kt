/*
 * Wraps an Int in an inline class with three named selection modes; two values are equal when
 * their wrapped Ints match.
 */
package unnamed

@OptionalMarker
@JvmInline
value class Selection2(private val value: Int) {
    companion object {
        val Single = Selection2(0)
        val Multiple = Selection2(1)
        val None = Selection2(2)
    }
}
