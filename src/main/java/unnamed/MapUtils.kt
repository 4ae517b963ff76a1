/*
 * Returns a map's value for a key, using a DefaultedMap's default, and throws
 * NoSuchElementException only for an absent key.
 */
package unnamed

import java.util.NoSuchElementException

public fun <K, V> Map<K, V>.getOrFail(key: K): V {
    if (this is DefaultedMap) return getDefault(key);
    val value = this.get(key)
    if (value !== null) {
        return value
    }
    // A stored null value is returned as null.
    if (!containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    } else {
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
