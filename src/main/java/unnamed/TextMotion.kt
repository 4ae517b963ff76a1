/*
 * Describes how text moves as a pair of a linearity mode and subpixel positioning, and offers two
 * preset combinations. Equality and hashing use both fields.
 */
package unnamed

@OptionalMarker
@JvmInline
value class Linearity(private val value: Int) {
  companion object {
    val Linear = Linearity(1)
    val Fallback = Linearity(2)
    val Exact = Linearity(3)
  }
}

class TextMotion internal constructor(
  val linearity: Linearity,
  val subpixelTextPositioning: Boolean
) {
  companion object {
    val Static = TextMotion(
      linearity = Linearity.Fallback,
      subpixelTextPositioning = false
    )

    val Animated = TextMotion(
      linearity = Linearity.Linear,
      subpixelTextPositioning = true
    )
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextMotion) return false

    if (linearity != other.linearity) return false
    return subpixelTextPositioning == other.subpixelTextPositioning
  }

  override fun hashCode(): Int {
    var result = linearity.hashCode()
    // Combines both fields, so instances that are equal also hash alike.
    result = 31 * result + subpixelTextPositioning.hashCode()
    return result
  }

  override fun toString(): String {
    // Compares by value, so any instance equal to a preset prints that preset's name; any other
    // combination prints Invalid.
    return if (this == Static) "TextMotion.Static"
    else if (this == Animated) "TextMotion.Animated"
    else "Invalid"
  }
}
