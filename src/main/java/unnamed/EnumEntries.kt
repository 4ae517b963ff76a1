/*
 * Wraps an enum's value array as an enum list.
 */
package unnamed

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumList<E> = ArrayEnumList(entries)
