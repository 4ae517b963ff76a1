/*
 * Abstract iterator that walks a tree of sR2 nodes using one tR2 cursor per depth in path. index
 * is the depth whose cursor currently holds the next element. The constructor points the root
 * cursor at node.p() with length node.m() * 2 and then advances to the first element. next()
 * returns that cursor's element and advances again, and subclasses choose the element type T.
 */
package unnamed

import java.util.NoSuchElementException

internal abstract class PathIterator<K, V, T>(
    node: sR2<K, V>,
    internal val path: Array<tR2<K, V, T>>
) : Iterator<T> {
    internal var index = 0
    internal var hasMore = true

    init {
        path[0].l(node.p(), node.m() * 2)
        advance()
    }

    override fun hasNext(): Boolean = hasMore

    override fun next(): T {
        ensureHasNext()
        val result = path[index].next()
        advance()
        return result
    }

    fun ensureHasNext() {
        if (!hasNext())
            throw NoSuchElementException()
    }

    fun currentKey(): K {
        ensureHasNext()
        return path[index].a()
    }

    /**
     * Scans from the current depth up toward the root for a level that can still yield an element.
     * Each exhausted level is reset to an empty buffer of length 0, and its parent cursor is
     * stepped with k(). If no level yields an element, hasMore becomes false.
     */
    fun advance() {
        if (path[index].g())
            return
        for (level in index downTo 0) {
            var currentNode = descend(level)
            // The descent found nothing here, but this level still reports a child, so step past
            // it with k() and try once more.
            if (currentNode == -1 && path[level].i()) {
                path[level].k()
                currentNode = descend(level)
            }
            if (currentNode != -1) {
                index = currentNode
                return
            }
            if (level > 0)
                path[level - 1].k()
            path[level].l(sR2.e.a().p(), 0)
        }
        hasMore = false
    }

    /**
     * Recursively loads each child's buffer into the next deeper cursor. Returns the first depth
     * whose g() holds, or -1 when a cursor has neither g() nor i().
     */
    fun descend(level: Int): Int {
        var pathIndex = level
        val current = path[pathIndex]
        if (current.g())
            return pathIndex
        if (current.i()) {
            val currentNode = current.b()
            // Below level 6 the child's whole buffer is walked.
            if (pathIndex == 6) {
                path[pathIndex + 1].l(currentNode.p(), currentNode.p().size)
            } else {
                path[pathIndex + 1].l(currentNode.p(), currentNode.m() * 2)
            }
            pathIndex++
            return descend(pathIndex)
        }
        return -1
    }
}
