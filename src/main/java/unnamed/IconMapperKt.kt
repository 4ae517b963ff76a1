package unnamed

/**
 * Maps an integer value to its [Icon].
 */
fun toIcon(value: Int): Icon? = IconMapper.iconFor(value)
