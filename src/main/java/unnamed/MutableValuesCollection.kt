/*
 * Exposes a builder's values as a mutable collection: size, contains and clear go straight to the
 * builder, iteration uses NP1, and adding a value throws.
 */
package unnamed

internal class MutableValuesCollection<K, V>(private val builder: GP1<K, V>) : AbstractMutableCollection<V>() {
    
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    override fun iterator(): MutableIterator<V> = NP1(builder)

    override val size: Int get() = builder.size

    override fun contains(element: V): Boolean = builder.containsValue(element)
}
