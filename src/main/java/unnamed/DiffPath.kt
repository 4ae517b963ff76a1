package unnamed

import kotlin.math.min

/**
 * Wraps raw path data; the array itself holds the path.
 */
fun wrapPath(data: IntArray): IntArray = data

/**
 * Retrieves the x-coordinate of the starting point of a given path.
 *
 * @return The x-coordinate of the starting point of the path.
 */
val IntArray.startX get() = this[0]

/**
 * Retrieves the y-coordinate of the starting point of the path.
 *
 * @return The y-coordinate of the starting point of the path.
 */
val IntArray.startY get() = this[1]

/**
 * Retrieves the x-coordinate of the end of the path.
 *
 * @return The x-coordinate of the end of the path.
 */
val IntArray.endX get() = this[2]

/**
 * Returns the ending y-coordinate of the path.
 *
 * @return The y-coordinate of the ending point of the path.
 */
val IntArray.endY get() = this[3]

/**
 * Indicates whether the path steps backward or forward.
 *
 * @return A boolean value indicating whether the path steps backward (true) or forward (false).
 */
val IntArray.isReversed get() = this[4] != 0

// True when the path holds one step besides its diagonal.
val IntArray.isNonDiagonal get() = endY - startY != endX - startX

// True when that extra step runs along y.
val IntArray.isVertical get() = endY - startY > endX - startX

/**
 * The diagonal run is the shorter span. For example, start (2,3) and end (5,7) give min(3, 4) = 3.
 */
val IntArray.snakeLength get() = min(endX - startX, endY - startY)

/**
 * Adds the diagonal of this path to [diagonals].
 *
 * @param diagonals The [DiagonalSink] to which the diagonals will be added.
 */
fun IntArray.addDiagonals(diagonals: DiagonalSink) {
    // With one extra step, the diagonal sits beside that step. A forward path from (2,3) to (5,7)
    // is vertical, so it adds (2,4) with length 3. A reversed path keeps the step at its far end,
    // so the diagonal starts at start.
    if (isNonDiagonal) {
        if (isReversed) {
            diagonals.add(startX, startY, snakeLength) // snake moves backward
        } else {
            // snake moves downward or rightward ...
            if (isVertical) {
                diagonals.add(startX, startY + 1, snakeLength) // vertical
            } else {
                diagonals.add(startX + 1, startY, snakeLength) // horizontal
            }
        }
    } else {
        // no extra step: the whole path is one diagonal
        diagonals.add(startX, startY, endX - startX)
    }
}
