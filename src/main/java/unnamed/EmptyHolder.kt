/*
 * Provides two shared empty values: a single marker instance and a zero-length int array.
 */
package unnamed

internal val emptyMarker: EmptyMarker = EmptyMarker()
internal val emptyIntArray: IntArray = IntArray(0)
