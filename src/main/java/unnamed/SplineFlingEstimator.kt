/*
 * Estimates fling distance and duration from an initial velocity with a spline deceleration model,
 * and samples position and velocity along that fling. deceleration is derived once from the screen
 * density at construction and multiplied by friction in every estimate. splineFlingInfo bundles
 * both estimates into a FlingInfo, whose methods map elapsed time to spline progress.
 */
package unnamed

import androidx.compose.ui.unit.Density
import kotlin.math.exp
import kotlin.math.sign

class SplineFlingEstimator(
    private val friction: Float,
    private val density: Density
) {
    data class FlingInfo(
        val initialVelocity: Float,
        val distance: Float,
        val duration: Long
    ) {
        fun positionAt(time: Long): Float {
            // A zero duration counts as a finished fling, giving progress 1. Time must use the
            // same unit as duration.
            val progress = if (duration > 0) time.toFloat() / duration else 1f
            val splinePos = FlingSpline.flingPosition(progress).distanceCoefficient
            // The sign of initialVelocity gives the direction, so a zero velocity always yields
            // position 0.
            return distance * sign(initialVelocity) * splinePos
        }

        fun velocityAt(time: Long): Float {
            val progress = if (duration > 0) time.toFloat() / duration else 1f
            val splineVel = FlingSpline.flingPosition(progress).velocityCoefficient
            // distance / duration gives units per duration unit. The factor 1000 turns that into
            // per-second when duration is in milliseconds, which splineFlingDuration's 1000.0
            // factor produces.
            return (sign(initialVelocity) * splineVel * distance / duration * 1000f)
        }
    }

    private val deceleration: Float = computeDecelerationRate(density)

    private fun computeDecelerationRate(density: Density): Float {
        return FlingMath.scaledFriction(0.84f, density.density)
    }

    private fun splineDeceleration(velocity: Float): Double {
        return FlingSpline.deceleration(velocity, friction * deceleration)
    }

    fun splineFlingDistance(velocity: Float): Float {
        val splineDeceleration = splineDeceleration(velocity)
        val dClamped = FlingMath.getDecelerationRate() - 1.0
        // With r the deceleration rate and l the spline deceleration, distance = friction ·
        // deceleration · e^(r/(r−1)·l).
        return (friction * deceleration * exp(FlingMath.getDecelerationRate() / dClamped * splineDeceleration)).toFloat()
    }

    fun splineFlingDuration(velocity: Float): Long {
        val splineDeceleration = splineDeceleration(velocity)
        val dClamped = FlingMath.getDecelerationRate() - 1.0
        // Duration in milliseconds is 1000 · e^(l/(r−1)), using the same l and r as the distance.
        return (1000.0 * exp(splineDeceleration / dClamped)).toLong()
    }

    /**
     * Gives the same values as splineFlingDistance and splineFlingDuration, but computes
     * splineDeceleration only once.
     */
    fun splineFlingInfo(velocity: Float): FlingInfo {
        val splineDeceleration = splineDeceleration(velocity)
        val dClamped = FlingMath.getDecelerationRate() - 1.0
        return FlingInfo(
            initialVelocity = velocity,
            distance = (friction * deceleration * exp(FlingMath.getDecelerationRate() / dClamped * splineDeceleration)).toFloat(),
            duration = (1000.0 * exp(splineDeceleration / dClamped)).toLong()
        )
    }
}
