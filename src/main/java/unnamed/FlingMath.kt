package unnamed

import kotlin.math.ln

internal object FlingMath {

    /**
     * This is about 2.358, since ln(0.78) is about -0.2485 and ln(0.9) is about -0.1054.
     */
    val decelerationRate: Float = (ln(0.78) / ln(0.9)).toFloat()

    fun scaledFriction(friction: Float, density: Float): Float {
        return scaleByDensity(friction, density)
    }

    private fun scaleByDensity(friction: Float, density: Float): Float {
        // Earth's gravity in inches per second squared.
        val gravityEarth = 386.0878f

        // Pixels per inch.
        val ppi = 160

        // Convert friction to pixels per second squared.
        return density * gravityEarth * ppi * friction
    }
}
