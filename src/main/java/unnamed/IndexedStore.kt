/*
 * Contract for typed reads by integer index and an integer-to-integer indexOf lookup.
 */
package unnamed

interface IndexedStore {
    fun <T> get(index: Int): T
    fun indexOf(index: Int): Int
}
