package unnamed

val maxValue: Float = Float.MAX_VALUE

// Packs value into the high 32 bits and velocity into the low 32 bits.
fun packFloats(value: Float, velocity: Float): ValueAndVelocity {
    val v1 = value.toRawBits().toLong()
    val v2 = velocity.toRawBits().toLong()
    // Masking drops sign extension: -1f gives 0xFFFFFFFFBF800000, kept as 0xBF800000.
    return ValueAndVelocity(v1 shl 32 or (v2 and 0xFFFFFFFF))
}
