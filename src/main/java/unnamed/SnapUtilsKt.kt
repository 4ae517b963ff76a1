/*
 * Returns the distance from an item's current offset to the position the SnapPosition assigns it;
 * zero means the item already sits at its snap point.
 */
package unnamed

fun snapOffset(
    mainAxisViewPortSize: Int,
    beforeContentPadding: Int,
    afterContentPadding: Int,
    itemSize: Int,
    itemOffset: Int,
    itemIndex: Int,
    snapPositionInLayout: SnapPosition,
): Float {
    return itemOffset.toFloat() - snapPositionInLayout.position(
        mainAxisViewPortSize,
        itemSize,
        beforeContentPadding,
        afterContentPadding,
        itemIndex
    )
}
