package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that allows setting a new typeface for the affected text.
 */
class TypefaceSpan(
    val typeface: Typeface
) : MetricAffectingSpan() {

    /**
     * Applies the stored [Typeface] to the given [Paint] when the span is applied.
     */
    fun applyTypeface(paint: Paint) {
        // Only the typeface is set, and size, color and style stay as the paint has them.
        paint.typeface = typeface
    }

    /**
     * Updates the text draw state with the stored [Typeface].
     */
    override fun updateDrawState(ds: TextPaint) {
        // Measuring and drawing apply the same typeface, so text is laid out with the metrics of
        // the glyphs drawn.
        applyTypeface(ds)
    }

    /**
     * Updates the measurement state of the text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
