package unnamed

/**
 * Returns a new map containing all non-null values from the original map
 */
fun <K : Any, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    // Entries with a null value are dropped entirely, key included.
    return mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
