package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Applies transparency to this element.
 * 创建透明度修饰符
 * @param alpha The alpha value, between 0 (completely transparent) and 1 (completely opaque).
 */
fun Modifier.withAlpha(alpha: Float): Modifier {
    // Full opacity skips adding a graphics layer and returns this modifier unchanged.
    return if (alpha == 1f) {
        this
    } else {
        this.graphicsLayer(alpha = alpha, clip = true)
    }
}
