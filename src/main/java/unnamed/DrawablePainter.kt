/*
 * Adapts an Android Drawable to a Compose Painter, drawing it at the current draw size. Two
 * snapshot-state fields link the drawable's invalidation to Compose. The callback bumps a counter
 * that onDraw reads, so an invalidate schedules a redraw, and it also refreshes the reported
 * intrinsic size. The callback is only attached while the painter is remembered: onRemembered
 * attaches it, shows the drawable and starts animation, and onForgotten or onAbandoned undo this
 * in reverse order.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

public class DrawablePainter(public val drawable: Drawable) : Painter(), RememberObserver {
  private var invalidateCount by mutableStateOf(0)

  /**
   * Kept as state so that readers of intrinsicSize see size changes reported through invalidation.
   */
  private var drawableIntrinsicSize by mutableStateOf(drawable.intrinsicSize)

  /**
   * Lazy, so one callback object is built on first attach and reused on later attaches.
   */
  private val callback: Drawable.Callback by lazy {
    object : Drawable.Callback {
      override fun invalidateDrawable(d: Drawable) {
        // Changing the count makes the painter draw again
        invalidateCount++
        drawableIntrinsicSize = drawable.intrinsicSize
      }

      override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
      }

      override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
      }
    }
  }

  init {
    // Drawables without an intrinsic size report -1 and keep their bounds here; onDraw sets bounds
    // in any case.
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  override val intrinsicSize: Size
    get() = drawableIntrinsicSize

  override fun DrawScope.onDraw() {
    val canvas = drawContext.canvas
    // Read the count so that invalidations of the drawable trigger a redraw
    invalidateCount
    // Bounds are reset on every draw so the drawable fills the current size; 100.4 x 50.6 px
    // rounds to 100 x 51.
    drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
    canvas.withSave {
      drawable.draw(canvas.nativeCanvas)
    }
  }

  override fun applyAlpha(alpha: Float): Boolean {
    // Maps Compose alpha 0..1 onto Drawable alpha 0..255, so 0.5 gives 128 (127.5 rounded). The
    // clamp keeps any out-of-range product inside 0..255.
    drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }

  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
    // Returns the drawable's own result, so Compose learns whether the direction change was
    // handled. 0 and 1 are the Android LTR and RTL layout direction codes.
    return drawable.setLayoutDirection(
      when (layoutDirection) {
        LayoutDirection.Ltr -> 0
        LayoutDirection.Rtl -> 1
      }
    )
  }

  override fun onRemembered() {
    drawable.callback = callback
    drawable.setVisible(true, true)
    if (drawable is Animatable) {
      drawable.start()
    }
  }

  /**
   * Animation is stopped and the drawable hidden before the callback is cleared, so updates raised
   * by those steps still reach this painter.
   */
  override fun onForgotten() {
    if (drawable is Animatable) {
      drawable.stop()
    }
    drawable.setVisible(false, false)
    drawable.callback = null
  }

  override fun onAbandoned() {
    onForgotten()
  }
}
