/*
 * Defines three timed animation specs and a helper that animates a value to a target, taking its
 * spec from the destination item first, then from the source item, and snapping at once when no
 * spec results.
 */
package unnamed

val defaultSpec = TimedSpec<DensityUtils>(
    durationMillis = 120,
    easing = Easings.standard()
)

val slowSpec = TimedSpec<DensityUtils>(
    durationMillis = 150,
    easing = BezierEasing(0.4f, 0f, 0.6f, 1f)
)

val fastSpec = TimedSpec<DensityUtils>(
    durationMillis = 120,
    easing = BezierEasing(0.4f, 0f, 0.6f, 1.0f)
)

/** Helper for doing [AnimatedValue.animateTo] with the correct animation spec. */
suspend fun AnimatedValue<DensityUtils, *>.animateTarget(
    target: Float,
    from: ExtraItem?,
    to: ExtraItem?,
) {
    // A non-null destination wins even when a source is also given.
    val animationSpec = when {
        to != null -> ElevationSpecs.forTarget(to)
        from != null -> ElevationSpecs.forSource(from)
        else -> null
    }

    if (animationSpec != null) {
        animateTo(DensityUtils(target), animationSpec = animationSpec)
    } else {
        snapTo(DensityUtils(target))
    }
}
