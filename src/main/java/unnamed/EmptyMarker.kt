/*
 * Defines a class with no members and one shared DEFAULT instance.
 */
package unnamed

class EmptyMarker {

    companion object {
        val DEFAULT = EmptyMarker()
    }
}
