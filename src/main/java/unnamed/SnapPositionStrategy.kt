/*
 * Computes how far an item must move to snap within a container, with a shared spring animation
 * spec as the default. The companion's defaultStrategy applies the edge rule described beside it
 * and reuses that same spec.
 */
package unnamed

import kotlin.math.abs

interface SnapPositionStrategy {
    fun calculateSnapOffset(
        offset: Float,
        size: Float,
        containerSize: Float,
    ): Float

    val defaultAnimationSpec: AnimationSpec<Float>
        get() = Defaults.defaultSpec

    companion object Defaults {
        val defaultSpec: AnimationSpec<Float> = AnimationSpecKt.createSpringSpec()
        val defaultStrategy: SnapPositionStrategy = object : SnapPositionStrategy {
            override val defaultAnimationSpec: AnimationSpec<Float> = Defaults.defaultSpec

            // No offset when the item fits inside the container or covers it entirely,
            // otherwise the smaller of the distances to align the leading or trailing edge.
            override fun calculateSnapOffset(
                offset: Float,
                size: Float,
                containerSize: Float,
            ): Float {
                val leadingEdge = offset
                val trailingEdge = leadingEdge + size
                // True both when the item spans past both container edges and when it lies fully
                // inside, so both cases yield 0.
                val doesOvershootContainer =
                    (leadingEdge < 0 && trailingEdge > containerSize) ||
                        (leadingEdge >= 0 && trailingEdge <= containerSize)
                return if (doesOvershootContainer) {
                    0f
                } else {
                    val absStartOffset = abs(leadingEdge)
                    val absEndOffset = abs(trailingEdge - containerSize)
                    // E.g. offset -10, size 50, container 100: edges -10 and 40, distances 10 and
                    // 60, so -10 is returned; on a tie the trailing-edge offset wins.
                    if (absStartOffset < absEndOffset) leadingEdge else trailingEdge - containerSize
                }
            }
        }
    }
}
