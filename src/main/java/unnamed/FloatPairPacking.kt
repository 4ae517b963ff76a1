/*
 * Packs x's raw float bits into the high 32 bits of a Long and y's into the low 32.
 */
package unnamed

fun packFloats(x: Float, y: Float) =
    PackedFloats((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
