/*
 * An interface that adds no members to BaseContentProvider and keeps its type parameter T.
 */
package unnamed

open interface ContentProvider<T : Any?> : BaseContentProvider<T>
