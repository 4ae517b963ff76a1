/*
 * Factory helpers that build repeat, keyframe, snap, spring and tween spec objects, filling in
 * default arguments, plus a helper that turns a value into a vector through a converter.
 */
package unnamed

fun <T, V : ValueVector> evaluateValue(converter: ValueVectorConverter<T, V>, data: T): V? {
    // A null value short-circuits to null, so convertToVector is only ever invoked with non-null
    // data.
    return if (data == null) null else converter.convertToVector.invoke(data)
}

fun getValueFromAnimation(converter: ValueVectorConverter<Any?, ValueVector>, data: Any?): ValueVector? {
    return evaluateValue(converter, data)
}

fun <T> createRepeatableSpec(
    animation: DurationSpec<T>,
    repeatMode: RepeatBehavior = RepeatBehavior.Restart,
    initialStartOffset: StartDelay = StartDelay(0),
): InfiniteRepeatSpec<T> {
    return InfiniteRepeatSpec(animation, repeatMode, initialStartOffset)
}

fun <T> createKeyframesSpec(init: KeyframeTrack.KeyframeTrackBuilder<T>.() -> Unit): KeyframeTrack<T> {
    val builder = KeyframeTrack.KeyframeTrackBuilder<T>()
    // The init block configures the fresh builder before the track is built, so whatever it adds
    // is passed to the KeyframeTrack constructor.
    builder.init()
    return KeyframeTrack(builder)
}

fun <T> createSnapSpec(delayMillis: Int = 0): SnapTransition<T> {
    return SnapTransition(delayMillis)
}

fun <T> createSpringSpec(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    visibilityThreshold: T? = null,
): SpringTransition<T> {
    return SpringTransition(dampingRatio, stiffness, visibilityThreshold)
}

fun <T> createTweenSpec(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: EasingCurve = defaultEasing,
): TweenTransition<T> {
    return TweenTransition(durationMillis, delayMillis, easing)
}
