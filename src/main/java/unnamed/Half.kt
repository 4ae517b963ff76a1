package unnamed

@JvmInline
value class Half(val halfValue: Short) : Comparable<Half> {

    constructor(value: Float) : this(floatToHalfBits(value))

    override operator fun compareTo(other: Half): Int {
        // Compares numeric values rather than raw bits, because sign-magnitude bits order negative
        // values backwards.
        return toFloat().compareTo(other.toFloat())
    }

    fun toFloat(): Float {
        // Masking undoes the sign extension from toInt, so a negative half keeps only its 16 bits.
        val bits = halfValue.toInt() and 0xffff
        val s = bits and 0x8000
        val e = (bits ushr 10) and 0x1f
        val m = bits and 0x3ff
        var outE = 0
        var outM = 0

        if (e == 0) {
            if (m != 0) {
                // Denormalized number: build a float from the mantissa and remove the bias
                val value = Float.fromBits(m + 0x3f000000) - HALF
                return if (s != 0) -value else value
            }
        } else {
            outM = m shl 13
            if (e == 0x1f) {
                // Infinity or NaN
                outE = 0xff
                if (outM != 0) {
                    // Setting the quiet bit keeps any NaN payload a NaN.
                    outM = outM or 0x400000
                }
            } else {
                // Convert half float biased exponent to float biased exponent
                outE = e + 112
            }
        }
        // Composite value from sign, exponent and mantissa
        return Float.fromBits((outE shl 23) or (s shl 16) or outM)
    }

    companion object {
        val MAX_VALUE = Half(0x7bff)
        val NaN = Half(0x7e00)
        val POSITIVE_INFINITY = Half(0x7c00)
        val LOWEST_VALUE = Half(0xfbff.toShort())
        val NEG_INFINITY = Half(0xfc00.toShort())
        val NEG_ZERO = Half(0x8000.toShort())
        val MIN_VALUE = Half(0x0001)
        val ZERO = Half(0x0000)
        val MIN_NORMAL = Half(0x0400)
        val EPSILON = Half(0x1400)

        val ONE = Half(1f)
        val NEG_ONE = Half(-1f)

        // 0.5f, used to renormalize denormalized half floats
        val HALF = Float.fromBits(0x3f000000)

        private fun floatToHalfBits(f: Float): Short {
            val bits = f.toRawBits()
            val s = bits ushr 31
            var e = (bits ushr 23) and 0xff
            val m = bits and 0x7fffff
            var outE = 0x1f
            var outM = 0

            // outE starts at 0x1f, so infinity and NaN need no further exponent setup.
            if (e == 0xff) {
                // Infinity or NaN, if m != 0 it's a NaN
                if (m != 0) {
                    outM = 0x200
                }
            } else {
                // Convert biased exponent to half float biased exponent
                e = e - 127 + 15
                if (e >= 0x1f) {
                    // Overflow, becomes infinity
                    outE = 0x1f
                } else if (e <= 0) {
                    // Exponent is <= 0, must be a denormalized number
                    outE = 0
                    if (e >= -10) {
                        // Restores the implicit leading 1 before shifting. If e is below -10, only
                        // a signed zero remains.
                        val newM = (0x800000 or m) shr (1 - e)
                        // Bit 0x1000 is the highest dropped bit; adding 0x2000 before the shift
                        // rounds the result up by one.
                        outM = (if (newM and 0x1000 != 0) newM + 0x2000 else newM) shr 13
                    }
                } else {
                    // Normalized, rounding up when the highest dropped mantissa bit is set
                    outM = m shr 13
                    if (bits and 0x1000 != 0) {
                        // Adding 1 to exponent and mantissa together lets a carry move into the
                        // exponent, e.g. 0x7bff+1 gives infinity 0x7c00.
                        return ((((e shl 10) or outM) + 1) or (s shl 15)).toShort()
                    }
                    outE = e
                }
            }

            return ((s shl 15) or (outE shl 10) or outM).toShort()
        }
    }
}
