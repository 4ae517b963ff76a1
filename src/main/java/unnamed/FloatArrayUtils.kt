/*
 * Standalone helpers for 1D and 2D float arrays, where 2D arrays are treated as row-major matrices
 * sized by their first row. Only mapInPlace modifies its receiver; the other helpers build new
 * arrays, except that transposing an empty array returns the same array.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

fun clamp(value: Float, minimum: Float, maximum: Float): Float {
    return max(minimum, min(maximum, value))
}

fun FloatArray.selectByIndices(indexesToKeep: IntArray): FloatArray {
    return FloatArray(indexesToKeep.size) { i -> this[indexesToKeep[i]] }
}

fun FloatArray.indicesWhere(predicate: (Float) -> Boolean): IntArray {
    return this.withIndex()
        .filter { predicate(it.value) }
        .map { it.index }
        .toIntArray()
}

/**
 * Ties keep the first index, because only a strictly greater value replaces the current best.
 */
fun FloatArray.indexOfMax(): Int? {
    if (this.isEmpty()) {
        return null
    }

    var biggest: Float = this[0]
    var indexOfBiggest: Int = 0

    for (i in this.indices) {
        if (this[i] > biggest) {
            indexOfBiggest = i
            biggest = this[i]
        }
    }

    return indexOfBiggest
}

fun Array<FloatArray>.reshapeToColumns(newColumns: Int): Array<FloatArray> {
    val oldRowCount: Int = this.size
    // The column count comes from the first row, so every row is assumed to have that length.
    val oldColumnCount: Int = if (this.size != 0) this[0].size else 0

    val totalElements: Int = oldRowCount * oldColumnCount

    // 5 values in a 2D array and a new row length of 2
    // new Rows is ⌈5/2⌉ = 3
    val newRows: Int = (totalElements / newColumns) + if (totalElements % newColumns == 0) 0 else 1

    val newFloatArray = arrayOfNulls<FloatArray>(newRows)

    var oldArrayRow: Int = 0
    var oldArrayColumn: Int = 0

    for (newArrayRow in 0 until newRows) {
        val newRow = FloatArray(newColumns)

        for (newArrayColumn in 0 until newColumns) {
            // Copying stops once all source values are used, so the last row's remaining slots
            // stay 0f; e.g. 5 values at width 2 give a final row of [v5, 0].
            if (oldArrayRow == oldRowCount) break
            newRow[newArrayColumn] = this[oldArrayRow][oldArrayColumn]
            oldArrayColumn++

            if (oldArrayColumn == oldColumnCount) {
                oldArrayColumn = 0
                oldArrayRow++
            }
        }

        newFloatArray[newArrayRow] = newRow
    }

    return Array(newFloatArray.size) { newFloatArray[it]!! }
}

fun Array<FloatArray>.transpose(): Array<FloatArray> {
    if (this.isEmpty()) {
        return this
    }

    val rows = this.size
    // Width comes from the first row, and the result has cols rows of rows values each; e.g. a 2x3
    // input becomes 3x2.
    val cols = this[0].size

    val ret = Array(cols) {
        FloatArray(rows)
    }

    for (i in 0 until cols) {
        for (j in 0 until rows) {
            ret[i][j] = this[j][i]
        }
    }
    return ret
}

fun FloatArray.mapInPlace(operation: (Float) -> Float) {
    for (index in this.indices) {
        this[index] = operation(this[index])
    }
}
