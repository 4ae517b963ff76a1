/*
 * Builds the transition for content keyed on a Boolean. Incoming and outgoing content both slide
 * vertically with the same offset spec, and the container's size animates by keyframes. Each
 * invoke creates a TransitionSpecBuilder bound to the current scope and hands its buildTransition
 * to SizeTransform as the size-spec factory. When the size animation starts, that factory reads
 * scope.targetState and picks the enter keyframes, which grow to the target size, or the exit
 * keyframes. The duration sets both the final keyframe time and durationMillis.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class AnimatedContentLambda(
    private val animationSpec: FiniteAnimationSpec<IntOffset>,
    private val duration: Int,
) : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {

    private class TransitionSpecBuilder(
        private val scope: AnimatedContentTransitionScope<Boolean>,
        private val duration: Int,
    ) {
        /**
         * A true target state picks the enter keyframes and false picks the exit ones. For
         * example, with duration 300 and target 200x80, true reaches 200x80 at 300 ms and false
         * reaches 200x0 at 300 ms.
         */
        fun buildTransition(initialSize: IntSize, targetSize: IntSize): FiniteAnimationSpec<IntSize> =
            if (scope.targetState) {
                keyframes {
                    EnterKeyframesAction(targetSize, duration)(this)
                }
            } else {
                keyframes {
                    ExitKeyframesAction(targetSize, duration)(this)
                }
            }

        private class EnterKeyframesAction(
            private val targetSize: IntSize,
            private val duration: Int,
        ) : (KeyframesSpec.KeyframesSpecConfig<IntSize>) -> Unit {
            override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<IntSize>) {
                with(config) {
                    // The only keyframe sits at the end, so the size moves from its start value to
                    // the target across the whole run. durationMillis is set to the same value so
                    // the animation ends exactly at that keyframe.
                    IntSize(targetSize.width, targetSize.height) at duration
                    durationMillis = duration
                }
            }
        }

        // Collapses the height to zero while keeping the target width
        private class ExitKeyframesAction(
            private val targetSize: IntSize,
            private val duration: Int,
        ) : (KeyframesSpec.KeyframesSpecConfig<IntSize>) -> Unit {
            override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<IntSize>) {
                with(config) {
                    IntSize(targetSize.width, 0) at duration
                    durationMillis = duration
                }
            }
        }
    }

    /**
     * The slide-in and slide-out share one animationSpec. The builder is created anew on each
     * call, so it always reads the scope passed to this invoke.
     */
    override fun invoke(animatedScope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        with(animatedScope) {
            (slideInVertically(animationSpec) togetherWith slideOutVertically(animationSpec)) using
                SizeTransform(
                    sizeAnimationSpec = TransitionSpecBuilder(animatedScope, duration)::buildTransition,
                )
        }
}
