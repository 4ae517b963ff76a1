package unnamed

/**
 * Width bits go in the high 32 bits. The mask stops sign extension of the height bits from
 * overwriting the width.
 */
fun sizeOf(width: Float, height: Float) = tu2.d((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL))

/**
 * Offset of the center of a region of the given size, measured from the region's origin.
 */
fun centerOffset(size: Long) = OE1.a(tu2.i(size) / 2f, tu2.g(size) / 2f)

fun Long.toRect() = P72.c(ME1.b.c(), this)
