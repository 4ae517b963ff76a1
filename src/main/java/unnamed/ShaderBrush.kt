/*
 * Brush that caches the shader from createShader and rebuilds it only when the draw size changes.
 * It then sets black color, that shader and the alpha on the paint.
 */
package unnamed

import android.graphics.Shader

abstract class ShaderBrush : Painter2() {

    private var shader: Shader? = null
    private var shaderSize: Size = Size.Unspecified

    final override fun draw(
        size: Size,
        p: PaintDelegate,
        alpha: Float,
    ) {
        var shader: Shader? = this.shader
        if (shader == null || shaderSize != size) {
            // An empty size yields no shader and resets the cached size, so the next non-empty
            // size forces a rebuild.
            shader = if (size.isEmpty()) {
                shaderSize = Size.Unspecified
                null
            } else {
                createShader(size).also { shaderSize = size }
            }

            this.shader = shader
        }

        if (p.getColor() != ClockSource2.Black) {
            p.setColor(ClockSource2.Black)
        }
        if (p.getShader() != shader) {
            p.setShader(shader)
        }
        if (p.getAlpha() != alpha) {
            p.setAlpha(alpha)
        }
    }

    abstract fun createShader(size: Size): Shader
}
