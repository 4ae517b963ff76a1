package unnamed

/**
 * A read-only [Map] that can produce a mutable builder.
 */
interface ImmutableMap<K, V> : Map<K, V> {

    /**
     * Get a builder for this map
     */
    fun toBuilder(): ImmutableMapBuilder<K, V>

    /**
     * Mutable copy for edits; build() turns the result back into a read-only map.
     */
    interface ImmutableMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): ImmutableMap<K, V>
    }
}
