package unnamed

/**
 * Finds active type. It won't allow finding a not active type.
 */
fun ActiveStateHolder.findActive(): ActiveType? {
    return (unwrap() as? ActiveType)?.takeIf { it.isActive }
}

/**
 * False when the unwrapped value is not an ActiveType.
 */
fun ActiveStateHolder.isActive(): Boolean {
    return (unwrap() as? ActiveType)?.isActive ?: false
}
