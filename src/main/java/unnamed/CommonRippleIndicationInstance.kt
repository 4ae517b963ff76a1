package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommonRippleIndicationInstance(
    private val bounded: Boolean,
    private val radius: Float,
    private val color: Gz2<mN>,
    private val rippleAlpha: Gz2<te2>
) : Be2(bounded, rippleAlpha), L92 {
    /**
     * Keyed by interaction so that g can end the ripple that interaction started.
     */
    private val ripples: cw2<FV1, ue2> = Uv2.h()

    override fun a(drawScope: UV) {
        val colorValue = color.value.B()
        drawScope.D1()
        f(drawScope, radius, colorValue)
        drawRipples(drawScope, colorValue)
    }

    override fun b() {}

    /**
     * Drops every ripple at once; none is finished first. d does the same.
     */
    override fun c() {
        ripples.clear()
    }

    override fun d() {
        ripples.clear()
    }

    /**
     * Starts a ripple for a pressed state of a component.
     */
    override fun e(interaction: FV1, scope: CoroutineScope) {
        // Ripples that are still running are finished before a new one starts.
        ripples.forEach { (_, ripple) -> ripple.h() }

        // Only a bounded ripple starts at the press position.
        val startPosition = if (bounded) ME1.d(interaction.a()) else null
        // The start position is null for an unbounded ripple.
        val ripple = ue2(startPosition, radius, bounded, null)
        ripples[interaction] = ripple
        scope.launch {
            try {
                ripple.d()
            } finally {
                // Runs on completion and on cancellation, so ended ripples always leave the map.
                ripples.remove(interaction)
            }
        }
    }

    /**
     * Ends the ripple started for a pressed state of a component.
     */
    override fun g(interaction: FV1) {
        // Does nothing when the interaction has no ripple in the map.
        ripples[interaction]?.h()
    }

    /**
     * Draws every running ripple in the given color, with the alpha taken from the ripple alpha state.
     * Nothing is drawn while that alpha is zero.
     */
    fun drawRipples(drawScope: xf0, color: Long) {
        ripples.forEach { (_, ripple) ->
            val alpha = rippleAlpha.value.d()
            if (alpha != 0.0f) {
                ripple.e(drawScope, mN.r(color, alpha, 0.0f, 0.0f, 0.0f, 14, null))
            }
        }
    }
}
