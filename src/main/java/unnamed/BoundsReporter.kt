/*
 * Declares a suspending send of bounds that a function produces on demand.
 */
package unnamed

interface BoundsReporter {
    suspend fun sendBounds(childCoordinates: Composer, boundsProvider: Function0<Rect2>)
}
