/*
 * Computes a button's elevation from its enabled flag and its live hover, focus and press
 * interactions, animating between the configured elevations. Interactions collected from the
 * source are kept in a list, and the most recent one still active picks the target. A disabled
 * button jumps straight to the disabled elevation. Otherwise the change is animated, with the
 * previous and current interaction passed to animateElevation. The suppressed visibility checks
 * let the file call animateElevation from the material library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.material.ButtonElevation
import androidx.compose.material.animateElevation

class DefaultButtonElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val disabledElevation: Dp,
    private val hoveredElevation: Dp,
    private val focusedElevation: Dp
) : ButtonElevation {
    @Composable
    override fun elevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp> {
        // Holds interactions that have started but not ended. Each end event removes its matching
        // start, so the list is empty once all have ended.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Collection restarts whenever the interaction source changes.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
        }

        // The latest active interaction wins: a press begun while hovering gives the pressed
        // elevation until release, then the hovered elevation again.
        val interaction = interactions.lastOrNull()

        // Being disabled overrides every interaction.
        val target = when {
            !enabled -> disabledElevation
            interaction is PressInteraction.Press -> pressedElevation
            interaction is HoverInteraction.Enter -> hoveredElevation
            interaction is FocusInteraction.Focus -> focusedElevation
            else -> defaultElevation
        }

        // Created once with the first target. Later targets are reached through the effect below,
        // not by recreating it.
        val animatable = remember { Animatable(target, Dp.VectorConverter) }

        LaunchedEffect(target) {
            // Skips work when the value already matches, as on the first run, where the initial
            // value equals the target.
            if (animatable.value != target) {
                if (!enabled) {
                    // No animation is run when the button is disabled.
                    animatable.snapTo(target)
                } else {
                    // Animate from the last interaction.
                    val lastInteraction = when (animatable.targetValue) {
                        // The previous interaction is inferred from the last target value. If two
                        // elevations are equal, the first matching branch wins, and any other
                        // value gives null.
                        pressedElevation -> PressInteraction.Press(Offset.Zero)
                        hoveredElevation -> HoverInteraction.Enter()
                        focusedElevation -> FocusInteraction.Focus()
                        else -> null
                    }
                    animatable.animateElevation(target = target, from = lastInteraction, to = interaction)
                }
            }
        }

        // Exposes the animated value as state, so readers recompose as it changes.
        return animatable.asState()
    }
}
