/*
 * Provides three layout-tree helpers for semantics: a depth-first search for the first node that
 * matches a predicate, an ordered collection of the outermost semantics nodes beneath a node, and
 * the choice of coordinator whose bounds represent a node. The collector sorts attached children
 * by position and then either takes each child's outer semantics node or recurses into it, with
 * every level appending to one shared list. Sorting writes the companion-level
 * NodeLocationHolder.comparisonStrategy before each sort, so that shared setting decides how the
 * sort orders the holders.
 */
package androidx.compose.ui.semantics

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.util.fastFilter
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap

/** Recursively search layout hierarchy until node matches [predicate]. */
internal fun LayoutNode.findNodeByPredicateTraversal(predicate: (LayoutNode) -> Boolean): LayoutNode? {
    // The node itself is tested before any child, so the result is the first match in pre-order.
    // An ancestor therefore wins over its descendants.
    if (predicate(this)) {
        return this
    }
    children.fastForEach { child ->
        val found = child.findNodeByPredicateTraversal(predicate)
        if (found != null) {
            return found
        }
    }
    return null
}

/**
 * Collects the outermost semantics nodes of the attached children, ordered by bounds. Children
 * without semantics are searched recursively.
 */
internal fun LayoutNode.findOneLayerOfSemanticsWrappersSortedByBounds(
    list: MutableList<SemanticsModifierNode> = mutableListOf()
): MutableList<SemanticsModifierNode> {
    /**
     * Sort holders using the Stripe strategy. If the comparator is rejected, switch to the
     * Location strategy and sort again.
     */
    fun List<NodeLocationHolder>.sortWithStrategy(): List<NodeLocationHolder> {
        // Each call first resets the strategy to Stripe. If sort throws IllegalArgumentException,
        // as Java sorting can when a comparator is inconsistent, it sorts again with Location, and
        // Location stays set until the next call.
        return try {
            NodeLocationHolder.comparisonStrategy = NodeLocationHolder.ComparisonStrategy.Stripe
            toMutableList().also { it.sort() }
        } catch (e: IllegalArgumentException) {
            NodeLocationHolder.comparisonStrategy = NodeLocationHolder.ComparisonStrategy.Location
            toMutableList().also { it.sort() }
        }
    }

    // A detached node adds nothing and returns the caller's list unchanged.
    if (!isAttached) {
        return list
    }

    val nodeHolders: MutableList<NodeLocationHolder> =
        children.fastFilter { it.isAttached }
            .fastMap { NodeLocationHolder(this, it) }
            .toMutableList()

    nodeHolders
        .sortWithStrategy()
        .map { it.node }
        .fastForEach {
            // A child with semantics is added and its subtree is not visited. Without semantics,
            // its own sorted descendants go into the same list at that position. For example,
            // children A (with semantics) and B (without, holding C and D) give [A, C/D in sorted
            // order].
            val outerSemanticsNode = getOuterSemantics(it)
            if (outerSemanticsNode != null) {
                list.add(outerSemanticsNode)
            } else {
                it.findOneLayerOfSemanticsWrappersSortedByBounds(list)
            }
        }

    return list
}

internal fun LayoutNode.findCoordinatorToGetBounds(): NodeCoordinator {
    // Merging semantics is preferred, then any outer semantics, and otherwise the node's inner
    // coordinator.
    val outerMergingSemantics = getOuterMergingSemantics(this) ?: getOuterSemantics(this)
    return outerMergingSemantics?.node?.coordinator
        ?: this.innerCoordinator
}
