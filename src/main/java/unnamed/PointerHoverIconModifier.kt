/*
 * Tracks whether the pointer is over this node and chooses which PointerIcon to show through the
 * PointerIconService read from the composition local. Enter and Exit events on the Main pass flip
 * the hovered flag. The node then walks other nodes of this class, matched by traverseKey, up and
 * down the tree to settle precedence. A hovered node with overrideDescendants outranks hovered
 * nodes below it. Otherwise a hovered node with no hovered descendant applies its own icon. The
 * setters for icon and overrideDescendants re-run this resolution while the node is hovered.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.PointerIconService
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.unit.IntSize

internal class PointerHoverIconModifier(
    icon: PointerIcon,
    overrideDescendants: Boolean,
) : Modifier.Node(), TraversableNode, PointerInputModifierNode, CompositionLocalConsumerModifierNode {
    /**
     * Set on Enter and cleared on Exit or detach; other nodes of this class read it during
     * traversals to learn which nodes are under the pointer.
     */
    private var hovered = false

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        // onPointerEvent is invoked once per pass, so filtering to Main handles each Enter or Exit
        // only once; Move, Press and other event types fall through the when untouched.
        if (pass != PointerEventPass.Main) return

        when (pointerEvent.type) {
            PointerEventType.Enter -> {
                hovered = true
                updateIconForHover()
            }
            PointerEventType.Exit -> {
                hovered = false
                // On Exit the icon passes to whichever hovered ancestor should now own it, or is
                // reset when no ancestor is hovered.
                refreshPointerIcon()
            }
        }
    }

    override fun onCancelPointerInput() {
    }

    override fun onDetach() {
        hovered = false
        // Clearing hovered and refreshing before super.onDetach keeps the node attached while it
        // traverses ancestors and reads the composition local, so a removed node does not leave
        // its icon showing.
        refreshPointerIcon()
        super.onDetach()
    }

    /**
     * Shared key that lets traverseAncestors and traverseDescendants match other nodes of this
     * class.
     */
    override val traverseKey = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    private fun getIconNode(): PointerIconService? {
        return currentValueOf(LocalPointerIconService)
    }

    private fun resetPointerIcon() {
        getIconNode()?.setIcon(null)
    }

    private fun updatePointerIcon() {
        // The outermost hovered ancestor with overrideDescendants wins over this node's own icon;
        // with no such ancestor, this node's icon is set.
        val ancestor = findHoveredAncestor()
        val hoverIcon = if (
            ancestor?.icon != null) {
            ancestor.icon
        } else {
            icon
        }
        getIconNode()?.setIcon(hoverIcon)
    }

    private fun refreshPointerIcon() {
        var newIconNode: PointerHoverIconModifier? = null
        // Ancestors are visited nearest first, and each hovered overriding ancestor further out
        // replaces the current pick. For example, with a hovered A that overrides, above a hovered
        // B, above an exiting C, the walk picks A. Without the override on A, it picks B.
        traverseAncestors { modifier ->
            if (newIconNode == null && modifier.hovered) {
                newIconNode = modifier
            } else if (
                newIconNode != null &&
                modifier.overrideDescendants &&
                modifier.hovered
            ) {
                newIconNode = modifier
            }
            // Returning true keeps the walk going to the root, so an outer override is never
            // missed.
            true
        }
        if (newIconNode != null) {
            newIconNode!!.updatePointerIcon()
        } else {
            resetPointerIcon()
        }
    }

    private fun updateIconFromAncestor() {
        // Only a hovered node may claim the icon.
        if (!hovered) return
        val iconModifier = if (overrideDescendants) {
            this
        } else {
            // Without the override, a hovered descendant's icon takes precedence, and this node's
            // icon applies only when no descendant is hovered.
            findHoveredDescendant() ?: this
        }
        iconModifier.updatePointerIcon()
    }

    private fun updateIconForHover() {
        var shouldUpdate = true
        // A node that does not override must not replace the icon of a hovered descendant, so the
        // walk stops at the first hovered descendant it finds.
        if (!overrideDescendants) {
            traverseDescendants { modifier ->
                if (modifier.hovered) {
                    shouldUpdate = false
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
        }
        if (shouldUpdate) updatePointerIcon()
    }

    private fun findHoveredDescendant(): PointerHoverIconModifier? {
        var hoveredDescendant: PointerHoverIconModifier? = null
        // Returns the last hovered descendant in traversal order. Subtrees under a hovered
        // overriding node are skipped, because that node's icon covers them.
        traverseDescendants { modifier ->
            var action = TraverseDescendantsAction.ContinueTraversal
            if (modifier.hovered) {
                hoveredDescendant = modifier
                if (modifier.overrideDescendants) {
                    // If overrideDescendants is true,
                    // we will be using the icon of this modifier node,
                    // so we can skip traversing this subtree.
                    action = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                }
            }
            action
        }
        return hoveredDescendant
    }

    private fun findHoveredAncestor(): PointerHoverIconModifier? {
        var hoveredAncestor: PointerHoverIconModifier? = null
        traverseAncestors { modifier ->
            if (modifier.overrideDescendants && modifier.hovered) {
                hoveredAncestor = modifier
            }
            true
        }
        return hoveredAncestor
    }

    var icon: PointerIcon = icon
        set(newIcon) {
            // Equal values are ignored; a changed icon is applied only while hovered, through the
            // same descendant check that Enter uses.
            if (field != newIcon) {
                field = newIcon
                if (hovered) {
                    updateIconForHover()
                }
            }
        }

    var overrideDescendants: Boolean = overrideDescendants
        set(newOverrideDescendants) {
            if (field != newOverrideDescendants) {
                field = newOverrideDescendants
                // Turning the override on lets this node take the icon directly; turning it off
                // hands the icon to a hovered descendant if one exists, else keeps this node's.
                if (newOverrideDescendants) {
                    if (hovered) updatePointerIcon()
                } else {
                    if (hovered) {
                        updateIconFromAncestor()
                    }
                }
            }
        }

}
