@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")

package unnamed

/** Boxes [Boolean] value */
fun boxBoolean(primitive: Boolean): Boolean? = primitive

/** Boxes [Double] value */
fun boxDouble(primitive: Double): java.lang.Double = java.lang.Double(primitive)

/** Boxes [Float] value */
fun boxFloat(primitive: Float): java.lang.Float = java.lang.Float(primitive)

/** Boxes [Int] value */
fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)

/** Boxes [Long] value */
fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)
