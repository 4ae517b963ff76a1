package unnamed

import java.util.Collections

/**
 * Similar to [Iterable.toList], but records an unmodifiable/immutable
 * [List] instead of creating a copy for special cases of [List]
 * with small sizes.  This has the same reference stability/immutability properties
 * as [Collections.singletonList] and [Collections.emptyList].
 */
internal fun <T> List<T>.toImmutableListHolder(): List<T> = when (size) {
    // Sizes 0 and 1 use JDK holders without copying. Larger lists are copied first, so later
    // changes to the source never show through.
    0 -> emptyList()
    1 -> Collections.singletonList(first())
    else -> Collections.unmodifiableList(ArrayList(this))
}

/**
 * Similar to [Map.toMap], but records an unmodifiable/immutable
 * [Map] instead of creating a copy for special cases of [Map]
 * with small sizes.  This has the same reference stability/immutability properties
 * as [Collections.singletonMap] and [Collections.emptyMap].
 */
internal fun <K, V> Map<K, V>.toImmutableMapHolder(): Map<K, V> =
    when (size) {
        0 -> emptyMap()
        // The size is exactly 1 here, so first() always has an entry to return.
        1 -> entries.first().let { (k, v) -> Collections.singletonMap(k, v) }
        else -> Collections.unmodifiableMap(LinkedHashMap(this))
    }
