/*
 * Abstracts paint state as getter and setter pairs, with asFrameworkPaint exposing the underlying
 * Android Paint. Color is passed as a Long, alpha and stroke sizes as Float, and style, cap, join,
 * filter quality and blend mode as Int codes.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

internal interface PaintDelegate {
    fun getAlpha(): Float

    fun getColor(): Long

    fun setColor(value: Long)

    fun setAlpha(value: Float)

    fun getColorFilter(): PaintColorFilter?

    fun setColorFilter(value: PaintColorFilter?)

    fun getFilterQuality(): Int

    fun setFilterQuality(value: Int)

    /**
     * Blend mode can only be written here, because no matching getter is declared.
     */
    fun setBlendMode(value: Int)

    fun setStyle(value: Int)

    fun getStyle(): Int

    fun getStrokeCap(): Int

    fun setStrokeCap(value: Int)

    fun setStrokeJoin(value: Int)

    fun getStrokeJoin(): Int

    fun getStrokeMiter(): Float

    fun setStrokeMiter(value: Float)

    fun getStrokeWidth(): Float

    fun setStrokeWidth(value: Float)

    fun setPathEffect(value: PaintPathEffect?)

    fun getPathEffect(): PaintPathEffect?

    fun setShader(shader: Shader?)

    fun getShader(): Shader?

    fun asFrameworkPaint(): Paint
}
