/*
 * Walks table from start until end, yielding an Nu2 per read position; throws
 * ConcurrentModificationException if table.G() is true at creation or table.D() later changes.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class GroupIterator(
    private val table: Mu2,
    start: Int,
    private val end: Int
) : Iterator<sS> {
    private var index: Int = start

    private val version: Int = table.D()

    init {
        if (table.G()) throw ConcurrentModificationException()
    }

    override fun next(): sS {
        checkForComodification()
        val readIndex = index
        // The step comes from Ou2.h, so read positions need not be consecutive.
        index += Ou2.h(table.v(), readIndex)
        return Nu2(
            table,
            readIndex,
            version
        )
    }

    fun checkForComodification() {
        if (table.D() != version) throw ConcurrentModificationException()
    }

    override fun hasNext(): Boolean = index < end
}
