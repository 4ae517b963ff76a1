/*
 * Fixed key-value pair usable as a Map.Entry, equal to any entry holding an equal key and value.
 */
package unnamed

open class ReadOnlyEntry<out K, out V>(override val key: K, override val value: V) :
    Map.Entry<K, V> {

    override fun hashCode(): Int {
        // A null key or value hashes as 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    override fun toString(): String = "$key=$value"
}
