/*
 * Declares what a selectable text element must expose: its layout coordinates, line and offset
 * geometry, text, id and select-all selection, plus a hook that adds its info to a
 * SelectionBuilder.
 */
package unnamed

interface Selectable {
    fun getLineLeft(offset: Int): Float

    fun getHandlePosition(selection: Selection, isStartHandle: Boolean): Long

    fun getLineRight(offset: Int): Float

    fun getLayoutCoordinates(): LayoutCoordinates

    fun getBounds(offset: Int): Bounds

    fun getLastVisibleOffset(): Int

    fun getCenterY(offset: Int): Float

    fun getText(): TextContent

    fun getSelectableId(): Long

    fun appendSelectableInfo(builder: SelectionBuilder)

    fun getSelectAllSelection(): Selection

    fun getLineRange(offset: Int): Long
}
