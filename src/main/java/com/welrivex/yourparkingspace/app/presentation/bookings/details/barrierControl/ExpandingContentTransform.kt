/*
 * Builds the transition for animated content keyed on a Boolean: new content slides in vertically
 * while old content slides out, both using the given offset spec. A size transform animates the
 * container over the given duration.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal class ExpandingContentTransform(
    private val animationSpec: FiniteAnimationSpec<IntOffset>,
    private val expandingAnimationDurationMillis: Int
) : (AnimatedContentScope<Boolean>) -> ContentTransform {
    override fun invoke(animatedContent: AnimatedContentScope<Boolean>): ContentTransform {
        return with(animatedContent) {
            (slideInVertically(animationSpec) with
                slideOutVertically(animationSpec)) using
                // The size keyframes depend on targetState: true grows to the full target size,
                // and false shrinks the height to 0 while keeping the width.
                SizeTransform { _, targetSize ->
                    if (animatedContent.targetState) {
                        keyframes {
                            at(
                                IntSize(
                                    targetSize.width,
                                    targetSize.height
                                ),
                                expandingAnimationDurationMillis
                            )
                            // The keyframe time equals the duration, so the final size lands
                            // exactly as the animation ends; for example, 300 puts the keyframe at
                            // 300 ms of 300 ms.
                            durationMillis = expandingAnimationDurationMillis
                        }
                    } else {
                        keyframes {
                            at(IntSize(targetSize.width, 0), expandingAnimationDurationMillis)
                            durationMillis = expandingAnimationDurationMillis
                        }
                    }
                }
        }
    }
}
