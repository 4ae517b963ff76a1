/*
 * Builds an OutlineStroke of the given width, painted in one solid color.
 */
package unnamed

public object StrokeFactory {
  public fun createStroke(width: Float, color: Long): OutlineStroke {
    return OutlineStroke(width, SolidColorPainter(color, null), null)
  }
}
