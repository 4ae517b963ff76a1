/*
 * Collects f nodes in nodeQueue, setting v1(true) on each as it is added, then drains them in one
 * processNodes pass. That pass sorts the queue with DepthComparator, copies it into the reusable
 * sortedNodes array and clears the queue. It then walks the copy from its end and runs
 * updateSubtree on each node whose h0() is true. updateSubtree calls z() and v1(false) down the
 * whole subtree.
 */
package unnamed

import androidx.compose.ui.node.f
import kotlin.math.max

internal class NodeLayoutQueue {
    /**
     * Starts with room for 16 entries and holds no nodes.
     */
    val nodeQueue = NodeVector<f>(arrayOfNulls(size = 16), size = 0)

    private var sortedNodes: Array<f?>? = null

    fun isNotEmpty(): Boolean = nodeQueue.isNotEmpty()

    /**
     * Replaces current [nodeQueue] with given `rootNode`
     */
    fun reset(rootNode: f) {
        nodeQueue.clear()
        nodeQueue.add(rootNode)
        rootNode.v1(true)
    }

    fun enqueue(node: f) {
        nodeQueue.add(node)
        node.v1(true)
    }

    fun processNodes() {
        // J() descending, so with J values 1, 3, 2 the order becomes 3, 2, 1 and the reverse loop
        // visits 1, then 2, then 3.
        nodeQueue.sortWith(DepthComparator)
        var nodes = sortedNodes
        val size = nodeQueue.size()
        if (nodes == null || nodes.size < size) {
            nodes = arrayOfNulls(size = max(16, nodeQueue.size()))
        }
        // While the pass runs, a nested processNodes call allocates its own array instead of
        // overwriting this one.
        sortedNodes = null
        for (i in 0 until size) {
            nodes[i] = nodeQueue.content[i]
        }
        // Nodes enqueued during the loop below stay queued for the next pass.
        nodeQueue.clear()

        for (i in size - 1 downTo 0) {
            nodes[i]!!.let {
                if (it.h0()) updateSubtree(it)
            }
        }
        sortedNodes = nodes
    }

    /**
     * Updates [layoutNode], clears its queued flag and then does the same
     * for all of its children, recursively.
     *
     * @param layoutNode LayoutNode to start traversing from
     */
    private fun updateSubtree(layoutNode: f) {
        layoutNode.z()
        layoutNode.v1(false)
        val nodes = layoutNode.t0()
        val size = nodes.size()
        if (size > 0) {
            val content = nodes.content
            var i = 0
            // The size > 0 guard keeps this do-while from reading an empty child list, and
            // recursion goes as deep as the subtree.
            do {
                val child = content[i] as f
                updateSubtree(child)
                i++
            } while (i < size)
        }
    }

    companion object {
        private object DepthComparator : Comparator<f> {
            /**
             * Equal J() values fall back to hashCode order, so those nodes still get a fixed
             * position.
             */
            override fun compare(a: f, b: f) =
                b.J().compareTo(a.J()).takeIf { it != 0 }
                    ?: a.hashCode().compareTo(b.hashCode())
        }
    }
}
