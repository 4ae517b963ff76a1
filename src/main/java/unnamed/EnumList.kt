/*
 * Sealed List type whose elements all share one enum type.
 */
package unnamed

sealed interface EnumList<E : Enum<E>> : List<E>
