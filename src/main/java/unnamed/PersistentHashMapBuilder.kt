/*
 * Hands the given trie node and an array of eight KeyIterator instances to PathIterator.
 */
package unnamed

internal class PersistentHashMapBuilder<K, V>(
    node: TrieNode<K, V>
) : PathIterator<K, V, K>(
    node,
    Array(8) { KeyIterator() }
)
