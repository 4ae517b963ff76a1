/*
 * Measures a Path2's length and copies a distance range of it into another path.
 */
package unnamed

interface PathMeasurer {
    val length: Float
    
    fun addPath(path: Path2, forceClosed: Boolean)
    
    fun getSegment(startDistance: Float, stopDistance: Float, destination: Path2, startWithMoveTo: Boolean): Boolean
}
