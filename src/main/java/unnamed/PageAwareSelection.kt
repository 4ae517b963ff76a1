package unnamed

class PageAwareSelection(
    val currentValue: TextValue,
    offsetMapping: OffsetMapping,
    val layoutResultProxy: LayoutProxy?,
    state: SelectionState
) : BaseTextPreparedSelection<PageAwareSelection>(
    value = currentValue.text,
    selection = currentValue.selection,
    layoutResult = layoutResultProxy?.layoutResult,
    offsetMapping = offsetMapping,
    state = state
) {

    /**
     * Builds the consumers to apply for the current selection.
     *
     * @param or A function that takes the current `PageAwareSelection` and returns a `BufferConsumer`,
     * or `null`. This function is invoked only if the current selection is collapsed.
     * @return If the selection is collapsed, a list holding the result of `or`, or `null` when `or`
     * returns `null`. Otherwise, consumers that replace the selected text with an empty string and
     * put the cursor at the start of the selection.
     */
    inline fun mapIfNotCollapsed(or: PageAwareSelection.() -> BufferConsumer?): List<BufferConsumer>? =
        if (selection.isCollapsed) {
            // For a collapsed selection the result is null or a single-element list.
            or()?.let { listOf(it) }
        } else {
            listOf(
                TextPosition("", 0),
                SetSelection(selection.min, selection.min)
            )
        }

    /**
     * Copies the current value of the text and selection into a new `TextValue` object.
     *
     * @return A new `TextValue` object with the text and selection range from the current state.
     */
    fun copyValue(): TextValue = currentValue.copy(text = text, selection = selection)

    /**
     * Calculates the new offset when moving a specific number of pages in a layout.
     *
     * @param layoutResultProxy The proxy containing the layout result and its properties.
     * @param pagesAmount The number of pages to move. Negative values indicate moving upwards,
     *                    while positive values indicate moving downward.
     * @return The calculated offset in the original text for the given number of pages.
     */
    fun offsetByPages(
        layoutResultProxy: LayoutProxy,
        pagesAmount: Int,
    ): Int {
        val layoutCoordinates = layoutResultProxy.coordinates()
        val visibleBounds =
            layoutCoordinates?.let { layoutResultProxy.innerCoordinates()
                ?.boundsIn(it) } ?: Rect2.Zero

        val offset = with(visibleBounds) {
            val startOffset =
                offsetMapping.originalToTransformed(currentValue.selection.end)
            val currentBounds = layoutResultProxy.layoutResult.getBoundingBox(startOffset)
            val newTop =
                currentBounds.top + size.height * pagesAmount
            Offset(
                x = currentBounds.left,
                y = newTop
            )
        }
        // Mapped back so the cursor moves in original-text offsets.
        return offsetMapping.transformedToOriginal(
            layoutResultProxy.layoutResult.getOffsetForPosition(offset)
        )
    }

    /**
     * Moves the selection cursor one page down, based on the height of the visible bounds.
     * If the text is empty, the cursor remains unchanged.
     *
     * @return This [PageAwareSelection] instance.
     */
    fun moveToNextPage(): PageAwareSelection {
        if (plainText.isEmpty()) return this
        // Without a layout proxy, nothing is moved and the instance is still returned for
        // chaining.
        layoutResultProxy?.let {
            val offset = offsetByPages(layoutResultProxy, 1)
            moveCursor(offset)
        }
        return this
    }

    /**
     * Moves the current selection cursor to the previous page.
     *
     * If the text is empty, the method does not perform any action.
     * If there is a valid layout result, it calculates the offset for the previous page
     * and moves the cursor accordingly.
     *
     * @return The updated selection instance.
     */
    fun moveToPreviousPage(): PageAwareSelection {
        if (plainText.isEmpty()) return this
        layoutResultProxy?.let {
            val offset = offsetByPages(layoutResultProxy, -1)
            moveCursor(offset)
        }
        return this
    }
}
