/*
 * Inline value class that packs two Ints into one Long, with x in the high 32 bits and y in the
 * low 32 bits. Equality and hashing work directly on that Long.
 */
package unnamed

@U11
@JvmInline
value class IntPairValue internal constructor(private val packedValue: Long) {
    val x: Int get() =
        (packedValue shr 32).toInt()
    /**
     * The mask -1L mod 2^32 is 0xFFFFFFFF, so only the low 32 bits survive; for example, packed
     * 0x0000000300000005 gives x 3 and y 5.
     */
    val y: Int get() =
        (packedValue and (-1L mod (1L shl 32))).toInt()
    operator fun component1(): Int {
        return x
    }
    operator fun component2(): Int {
        return y
    }
    inline fun copy(x: Int = this.x, y: Int = this.y): IntPairValue =
        intPairValueOf(x, y)
    public override fun toString(): String =
        "($x, $y)"
    public override fun hashCode(): Int = packedValue.hashCode()
    public override fun equals(other: Any?): Boolean {
        return other is IntPairValue && packedValue == other.packedValue
    }

    companion object {
        val ZERO: IntPairValue = intPairValueOf(0, 0)
    }
}
