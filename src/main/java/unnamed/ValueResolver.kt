package unnamed

/**
 * Generic interface for resolving values.
 */
interface ValueResolver {
    /**
     * Returns the value of type T that the given typed key stands for.
     */
    fun <T> resolve(current: ValueKey<T>): T
}
