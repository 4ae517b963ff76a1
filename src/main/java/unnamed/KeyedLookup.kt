/*
 * Declares an empty interface with type parameters T and K.
 */
package unnamed

interface KeyedLookup<T, K>
