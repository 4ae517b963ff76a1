package unnamed

/**
 * Two [Float] values packed into one [Long].
 * @param packedValue packed value
 */
@JvmInline
value class PackedFloats(val packedValue: Long) {

    /**
     * First packed [Float] value, taken from the high 32 bits.
     */
    val first: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Second packed [Float] value, taken from the low 32 bits.
     */
    val second: Float
        get() = Float.fromBits((packedValue and 0xffffffffL).toInt())
}
