/*
 * Yields keys from the array returned by c(), moving two slots on each next() call.
 */
package unnamed

internal class KeyIterator<K, V> : tR2<K, V, K>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        QO.a(g())
        n(f() + 2)
        return c()[f() - 2] as K
    }
}
