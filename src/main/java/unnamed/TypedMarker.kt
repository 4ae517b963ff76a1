/*
 * Declares a subtype of Marker that adds no members of its own.
 */
package unnamed

interface TypedMarker : Marker
