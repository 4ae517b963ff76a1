/*
 * Holds barrier lists and callbacks as a callable object, so an animated-visibility content slot
 * can call it with a scope and a target state. Every constructor value is passed unchanged to
 * barrierControlSecondaryContent, so the panel shows the lists and callbacks given when this
 * instance was created. A change in any of them needs a new instance.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.ui.compose.TopContentCutout

// Shows the barrier controls inside a cutout when targetState is true, otherwise an empty spacer.
internal class AnimatedBarrierContent(
    private val entryButtons: Boolean,
    private val entryBarriers: List<Barrier>,
    private val exitBarriers: List<Barrier>,
    private val onBarrierNotOpeningClick: () -> Unit,
    private val dirty: Int,
    private val onOpenBarrierClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, targetState: Boolean) {
        // targetState decides which branch is shown. An outer animation can still fade or slide
        // whichever branch is composed.
        if (targetState) {
            TopContentCutout(
                elevation = 2.dp,
                secondaryContent = barrierControlSecondaryContent(
                    entryButtons = entryButtons,
                    entryBarriers = entryBarriers,
                    exitBarriers = exitBarriers,
                    onBarrierNotOpeningClick = onBarrierNotOpeningClick,
                    dirty = dirty,
                    onOpenBarrierClick = onOpenBarrierClick,
                ),
            )
        } else {
            // The zero-height spacer keeps the false branch composing a node without taking any
            // layout space.
            Spacer(modifier = Modifier.height(0.dp))
        }
    }
}
