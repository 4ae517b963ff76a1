/*
 * Declares an animation contract over Compose AnimationVector values. From elapsed nanoseconds
 * plus an initial value and velocity, implementations give a value, a velocity, a target and a
 * duration.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

interface JZ2<V : AnimationVector> {
    fun getDurationScale(): Float

    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
    ): V

    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
    ): V

    fun getTargetValue(
        initialValue: V,
        initialVelocity: V,
    ): V

    fun getDurationNanos(
        initialValue: V,
        initialVelocity: V,
    ): Long
}
