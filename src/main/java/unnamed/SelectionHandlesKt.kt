/*
 * Turns a pointer position over one text layout into a selection update for that selectable.
 * updateSelectionHandles classifies the position against the layout's bounding box, takes the
 * other handle's direction from the previous selection's anchor, and returns early when
 * shouldProcess rejects the move. Otherwise it maps positions to text offsets, clamping an anchor
 * that lies in another selectable to 0 or the text length, and appends the result to the
 * SelectionBuilder.
 */
package unnamed

import java.util.Comparator

fun updateSelectionHandles(
    selectable: SelectionBuilder,
    textLayoutResult: TextLayoutResult,
    localPosition: Long,
    previousHandlePosition: Long,
    selectableId: Long
) {
    // The box covers the whole laid-out text in local coordinates, from the origin to the layout's
    // width and height.
    val boundingBox = Rect2(
        0f, 0f, IntSizes.width(textLayoutResult.size()), IntSizes.height(textLayoutResult.size())
    )
    val horizontalPosition = getHorizontalDirection(localPosition, boundingBox)
    val verticalPosition = getVerticalDirection(localPosition, boundingBox)

    // The handle being dragged keeps the raw position, the other side follows the anchor.
    val resolvedDirection: Direction
    val (startHorizontal, startVertical, endHorizontal, endVertical) = if (selectable.isStartHandle()) {
        resolvedDirection = resolveDirection(
            horizontalPosition, verticalPosition, selectable, selectableId, selectable.previousSelection()?.end
        )
        SelectionAdjustmentData(horizontalPosition, verticalPosition, resolvedDirection, resolvedDirection)
    } else {
        resolvedDirection = resolveDirection(
            horizontalPosition, verticalPosition, selectable, selectableId, selectable.previousSelection()?.start
        )
        SelectionAdjustmentData(resolvedDirection, resolvedDirection, horizontalPosition, verticalPosition)
    }

    // Returns early when the pointer lies outside the box in the same direction as the other
    // anchor, e.g. both AFTER; a pointer ON the box is always processed.
    if (!shouldProcess(DirectionUtils.combine(horizontalPosition, verticalPosition), resolvedDirection)) {
        return
    }

    val textLen = textLayoutResult.layoutInput().text().length
    val (currentStartOffset, currentEndOffset) = if (selectable.isStartHandle()) {
        val start = getTextOffset(localPosition, textLayoutResult)
        // Without a previous selection the end collapses onto the start offset, giving an empty
        // selection at the pointer.
        val adjustedEnd = selectable.previousSelection()?.end?.let {
            adjustOffset(
                it, selectable.selectableIdOrderingComparator(), selectableId, textLen
            )
        } ?: start
        start to adjustedEnd
    } else {
        // Mirrors the start-handle branch: with no previous selection the start collapses onto
        // this end offset.
        val end = getTextOffset(localPosition, textLayoutResult)
        val adjustedStart = selectable.previousSelection()?.start?.let {
            adjustOffset(
                it, selectable.selectableIdOrderingComparator(), selectableId, textLen
            )
        } ?: end
        adjustedStart to end
    }

    // -1 marks an unspecified previous handle position; otherwise it is mapped to a text offset
    // the same way as the current position.
    val previousOffset = if (OffsetFactory.isUnspecified(previousHandlePosition)) -1 else getTextOffset(
        previousHandlePosition, textLayoutResult
    )
    selectable.append(
        selectableId,
        currentStartOffset,
        startHorizontal,
        startVertical,
        currentEndOffset,
        endHorizontal,
        endVertical,
        previousOffset,
        textLayoutResult,
    )
}

private data class SelectionAdjustmentData(
    val startHorizontal: Direction,
    val startVertical: Direction,
    val endHorizontal: Direction,
    val endVertical: Direction,
)

/**
 * Uses the order of the anchor's selectable relative to this one; the pointer's own combined
 * direction is used only when there is no anchor.
 */
fun resolveDirection(
    horizontalPosition: Direction,
    verticalPosition: Direction,
    selectable: SelectionBuilder,
    selectableId: Long,
    startInfo: Selection.AnchorInfo?,
): Direction {
    startInfo?.let { anchorInfo ->
        compareSelectables(selectable, anchorInfo.selectableId, selectableId)?.let { direction ->
            return direction
        }
    }
    return DirectionUtils.combine(horizontalPosition, verticalPosition)
}

fun compareSelectables(
    selectable: SelectionBuilder,
    startInfoSelectableId: Long,
    selectableId: Long,
): Direction? {
    val result = selectable.selectableIdOrderingComparator().compare(startInfoSelectableId, selectableId)
    // The result is the anchor's selectable relative to this one: BEFORE when it orders first,
    // AFTER when later, ON when they compare equal.
    return when {
        result < 0 -> Direction.BEFORE
        result > 0 -> Direction.AFTER
        else -> Direction.ON
    }
}

fun getTextOffset(position: Long, textLayoutResult: TextLayoutResult): Int {
    // Points at or above the top clamp to offset 0 and points at or below the paragraph height
    // clamp to the text length; only points in between are resolved by the layout, e.g. y = -5
    // gives 0.
    return if (Offset.y(position) <= 0) 0
    else if (Offset.y(position) >= textLayoutResult.paragraph().height()) textLayoutResult.layoutInput().text().length
    else textLayoutResult.offsetForPosition(position)
}

fun adjustOffset(
    startInfo: Selection.AnchorInfo,
    selectableIdOrderingComparator: Comparator<Long>,
    selectableId: Long,
    currentTextLength: Int,
): Int {
    val startSelectableOrder = selectableIdOrderingComparator.compare(startInfo.selectableId, selectableId)
    // An anchor in a selectable ordered before this one means the selection enters from this
    // text's start, so 0; one ordered after means it enters from the end, so the text length; in
    // the same selectable the anchor's own offset is kept.
    return when {
        startSelectableOrder < 0 -> 0
        startSelectableOrder > 0 -> currentTextLength
        else -> startInfo.offset
    }
}

fun getHorizontalDirection(
    position: Long,
    boundingBox: Rect2,
): Direction {
    // Only points strictly left or right of the box are BEFORE or AFTER; a point exactly on an
    // edge counts as ON.
    return if (Offset.x(position) < boundingBox.left()) {
        Direction.BEFORE
    } else if (Offset.x(position) > boundingBox.right()) {
        Direction.AFTER
    } else {
        Direction.ON
    }
}

fun getVerticalDirection(
    position: Long,
    boundingBox: Rect2,
): Direction {
    // Same rule on the y axis: strictly above is BEFORE, strictly below is AFTER, edges count as
    // ON.
    return if (Offset.y(position) < boundingBox.top()) {
        Direction.BEFORE
    } else if (Offset.y(position) > boundingBox.bottom()) {
        Direction.AFTER
    } else {
        Direction.ON
    }
}

fun shouldProcess(currentDirection: Direction, otherDirection: Direction): Boolean {
    if (currentDirection == Direction.ON) return true
    return currentDirection != otherDirection
}
