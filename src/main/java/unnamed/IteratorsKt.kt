/*
 * Exposes any array through the Iterator interface by wrapping it in an ArrayIterator.
 */
package unnamed

fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
