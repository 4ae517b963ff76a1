/*
 * Sets a Paint's blend mode from an integer code through BlendModeMapper.
 */
package unnamed

import android.graphics.Paint

object BlendModeHelper {

    fun applyBlendMode(paint: Paint, blendMode: Int) {
        paint.blendMode = BlendModeMapper.toBlendMode(blendMode)
    }
}
