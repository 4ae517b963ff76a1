/*
 * Computes a Myers diff between an old and a new sequence whose items are compared only through
 * DiffCallback.areItemsTheSame, then replays it through the callback's remove, insert and same
 * methods. calculateDiff runs buildDiffPath, which repeatedly pops an index range and finds its
 * middle snake by alternating forwardSnake and backwardSnake over shared forward and backward
 * buffers. It records the matching diagonals and pushes the ranges on either side of each snake.
 * applyDiagonals then walks the collected diagonals in order.
 */
package unnamed

private fun buildDiffPath(oldSize: Int, newSize: Int, cb: DiffCallback): DiagonalList {
    // Upper bound on edit rounds for the whole input: old 3 and new 4 give 4. The k-indexed
    // buffers below hold one slot per diagonal from -maxD to maxD.
    val maxD = (oldSize + newSize + 1) / 2

    val path = DiagonalList(maxD * 3)
    val stack = DiagonalList(maxD * 4)
    stack.pushRange(0, oldSize, 0, newSize)
    val bufSize = maxD * 2 + 1

    val forward = IntArrays.wrap(IntArray(bufSize))
    val backward = IntArrays.wrap(IntArray(bufSize))
    val snake = wrapPath(IntArray(5))
    while (stack.isNotEmpty()) {
        // Values come off as newEnd, newStart, oldEnd, oldStart, the reverse of pushRange's
        // argument order.
        val newEnd = stack.pop()
        val newStart = stack.pop()
        val oldEnd = stack.pop()
        val oldStart = stack.pop()

        // When either side of a range is empty no snake is found and the range is not split
        // further; its items surface later as gaps between diagonals.
        if (middleSnake(
                oldStart,
                oldEnd,
                newStart,
                newEnd,
                cb,
                forward,
                backward,
                snake
            )
        ) {
            if (snakeLength(snake) > 0) {
                addDiagonals(snake, path)
            }

            // queue the ranges before and after the snake
            stack.pushRange(oldStart, startX(snake), newStart, startY(snake))
            stack.pushRange(endX(snake), oldEnd, endY(snake), newEnd)
        }
    }

    // applyDiagonals only moves forward, so diagonals must be in ascending order. The zero-length
    // diagonal at (oldSize, newSize) makes it flush the trailing removes and inserts.
    path.sortDiagonals()
    path.pushDiagonal(oldSize, newSize, 0)

    return path
}

private fun forwardSnake(
    oldStart: Int,
    oldEnd: Int,
    newStart: Int,
    newEnd: Int,
    cb: DiffCallback,
    forward: IntArray,
    backward: IntArray,
    d: Int,
    snake: IntArray
): Boolean {
    val delta = oldEnd - oldStart - (newEnd - newStart)
    val checkForSnake = Math.abs(delta) % 2 == 1
    val kStart = -d
    run {
        var k = kStart
        while (k <= d) {
            val j: Int
            var x: Int

            // Steps down (x unchanged, an insertion) on the lowest diagonal or when the upper
            // neighbour reached further; otherwise steps right from k - 1 (a removal).
            if (k == kStart || ( k != d && IntArrays.get(forward, k + 1) > IntArrays.get(forward, k - 1)
            )
            ) {
                j = IntArrays.get(forward, k + 1)
                x = j
            } else {
                j = IntArrays.get(forward, k - 1)
                x = j + 1
            }
            var y = newStart + (x - oldStart) - k
            // Start y of the reported snake: after a vertical step it is y - 1, the point before
            // the insertion.
            val softEnd = if (d == 0 || x != j) y else y - 1
            while (x < oldEnd && y < newEnd && cb.areItemsTheSame(x, y)) {
                x++
                y++
            }
            IntArrays.set(forward, k, x)
            // In the forward pass the two fronts can only overlap when delta is odd; delta - k
            // maps this diagonal into the backward buffer's numbering. Example: old 3 and new 2
            // give delta 1.
            if (checkForSnake) {
                val backwardK = delta - k
                if (backwardK >= kStart + 1 && backwardK <= d - 1 && IntArrays.get(backward, backwardK) <= x) {
                    setSnake(j, softEnd, x, y, false, snake)
                    return true
                }
            }
            k += 2
        }
    }
    return false
}

private fun backwardSnake(
    oldStart: Int,
    oldEnd: Int,
    newStart: Int,
    newEnd: Int,
    cb: DiffCallback,
    forward: IntArray,
    backward: IntArray,
    d: Int,
    snake: IntArray
): Boolean {
    val delta = oldEnd - oldStart - (newEnd - newStart)
    // Mirrors forwardSnake, walking from the range end toward its start. Overlap is checked only
    // for even delta, and the snake is stored with the reverse flag set.
    val checkForSnake = delta % 2 == 0
    val kStart = -d
    var k = kStart
    while (k <= d) {
        var y: Int
        var x: Int
        val j: Int

        if (k == kStart ||  (k != d && IntArrays.get(backward, k + 1) < IntArrays.get(backward, k - 1)
            )
        ) {
            j = IntArrays.get(backward, k + 1)
            x = j
        } else {
            j = IntArrays.get(backward, k - 1)
            x = j - 1
        }
        y = newEnd - (oldEnd - x - k)
        val softStart = if (d == 0 || x != j) y else y + 1
        while (x > oldStart && y > newStart && cb.areItemsTheSame(x - 1, y - 1)) {
            x--
            y--
        }
        IntArrays.set(backward, k, x)
        if (checkForSnake) {
            val forwardK = delta - k
            if (forwardK >= kStart && forwardK <= d && IntArrays.get(forward, forwardK) >= x) {
                setSnake(x, y, j, softStart, true, snake)
                return true
            }
        }
        k += 2
    }
    return false
}

private fun middleSnake(
    oldStart: Int,
    oldEnd: Int,
    newStart: Int,
    newEnd: Int,
    cb: DiffCallback,
    forward: IntArray,
    backward: IntArray,
    snake: IntArray
): Boolean {
    val oldSize = oldEnd - oldStart
    val newSize = newEnd - newStart
    if (oldSize < 1 || newSize < 1) {
        return false // no snake.
    }
    val maxD = (oldSize + newSize + 1) / 2
    // Seeds slot 1 so that d = 0, k = 0 starts at oldStart going forward and at oldEnd going
    // backward.
    IntArrays.set(forward, 1, oldStart)
    IntArrays.set(backward, 1, oldEnd)
    for (d in 0 until maxD) {
        if (forwardSnake(
                oldStart,
                oldEnd,
                newStart,
                newEnd,
                cb,
                forward,
                backward,
                d,
                snake
            )
        ) {
            return true
        }
        if (backwardSnake(
                oldStart,
                oldEnd,
                newStart,
                newEnd,
                cb,
                forward,
                backward,
                d,
                snake
            )
        ) {
            return true
        }
    }
    return false
}

private typealias DiagonalList = IntArrayList

internal fun calculateDiff(
    oldSize: Int,
    newSize: Int,
    callback: DiffCallback
) {
    val path = buildDiffPath(oldSize, newSize, callback)
    applyDiagonals(path, callback)
}

private fun applyDiagonals(path: DiagonalList, cb: DiffCallback) {
    var posX = 0
    var posY = 0
    var i = 0
    val size = path.size()
    while (i < size) {
        val endX = path.get(i)
        val startX = endX - path.get(i + 2)
        val endY = path.get(i + 1)
        val startY = endY - path.get(i + 2)
        val diagonalSize = path.get(i + 2)

        // Example: pos (1,1) and the triple endX 5, endY 4, size 2 give start (3,2). That means
        // remove for old 1 and 2 at new 1, one insert at new 1, then same for (3,2) and (4,3),
        // leaving pos (5,4).
        while (posX < startX) {
            cb.remove(posY, posX)
            posX++
        }
        while (posY < startY) {
            cb.insert(posY)
            posY++
        }

        for (j in diagonalSize downTo 1) {
            cb.same(posX, posY)
            posX++
            posY++
        }

        i += 3
    }
}

private fun IntArray.swap(i: Int, j: Int) {
    this[i] = this[j].also { this[j] = this[i] }
}

/**
 * Layout: startX, startY, endX, endY, then 1 when produced by the backward pass.
 */
private fun setSnake(
    startX: Int, startY: Int,
    endX: Int, endY: Int,
    reverse: Boolean,
    data: IntArray
) {
    data[0] = startX
    data[1] = startY
    data[2] = endX
    data[3] = endY
    data[4] = if (reverse) 1 else 0
}
