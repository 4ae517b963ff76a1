/*
 * Paints with one fixed packed color and folds the requested alpha into that color rather than
 * into the paint. It also clears any shader, and equality, hashing and text use the color alone.
 */
package unnamed

class SolidColorPainter(
    val color: Long
) : Painter2() {

    override fun applyTo(size: Long, p: PaintDelegate, alpha: Float) {
        // The paint alpha stays at 1 because opacity travels in the color instead. For example, a
        // color with alpha 0.8 drawn at alpha 0.5 is set with alpha 0.4.
        p.setAlpha(1f)

        p.setColor(when {
            alpha == 1f -> color
            // copy with the scaled alpha, the other arguments left at their defaults (mask 14)
            else -> Color.copy(color, Color.getAlpha(color) * alpha, 0f, 0f, 0f, 14, null)
        })

        // The shader is reset only when one is set, which leaves the color as the sole fill
        // source.
        when {
            p.shader != null -> {
                p.shader = null
            }
        }
    }

    override fun hashCode(): Int = Color.hashCodeOf(color)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidColorPainter) return false

        if (!Color.areEqual(color, other.color)) return false

        return true
    }

    override fun toString(): String {
        return "SolidColor(value=${Color.toStringOf(color)})"
    }
}
