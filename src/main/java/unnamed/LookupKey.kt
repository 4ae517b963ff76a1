/*
 * Immutable holder of an int key, an object key and three ints.
 */
package unnamed

class LookupKey(
    val key: Int,
    val objectKey: Any?,
    val location: Int,
    val nodes: Int,
    val index: Int,
)
