package unnamed

/**
 * Layout coordinates of this node.
 */
val ModifierTreeNode.layoutCoordinates: NodeCoordinates
    get() = requireCoordinates(this, nodeKind(16))
