/*
 * Builds an item key by wrapping the given index in an IndexKey.
 */
package unnamed

fun createKey(index: Int): Any = IndexKey(index)
