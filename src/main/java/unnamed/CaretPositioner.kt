package unnamed

/**
 * Measures horizontal caret positions in [layout]. The last cached measurement is keyed by offset, primary vs
 * secondary caret, and whether an upstream offset sits on a line start or end.
 */
internal class CaretPositioner(private val layout: TextLayout) {
    /**
     * This cache holds one entry. -1 never matches a key built from a non-negative offset.
     */
    private var cachedKey = -1
    private var cachedValue = 0f

    fun getPrimaryX(offset: Int): Float = measureOffset(
        offset = offset,
        usesUpstream = false,
        cache = false,
        primary = true
    )

    fun getPrimaryUpstreamX(offset: Int): Float = measureOffset(
        offset = offset,
        usesUpstream = true,
        cache = true,
        primary = true
    )

    fun getSecondaryX(offset: Int): Float = measureOffset(
        offset = offset,
        usesUpstream = false,
        cache = false,
        primary = false
    )

    fun getSecondaryUpstreamX(offset: Int): Float = measureOffset(
        offset = offset,
        usesUpstream = true,
        cache = true,
        primary = false
    )

    private fun measureOffset(
        offset: Int,
        usesUpstream: Boolean,
        cache: Boolean,
        primary: Boolean
    ): Float {
        // An upstream offset lying on a line start or end gets its own key part, since the same offset
        // can be measured differently there.
        val clusterXPart = if (usesUpstream) {
            val lineIndex = LineSearch.findLineIndex(
                lines = layout.lines,
                offset = offset,
                usesStart = usesUpstream
            )
            val startOffset = layout.getLineStart(lineIndex)
            val endOffset = layout.getLineEnd(lineIndex)

            if (offset == startOffset || offset == endOffset) {
                if (primary) 0 else 2
            } else {
                // Not on a line boundary: same key part as a downstream offset.
                if (primary) 1 else 3
            }
        } else {
            if (primary) 1 else 3
        }
        // Four key parts per offset keep the keys distinct. For example, offset 5 gives 20
        // (primary upstream on a boundary) through 23 (secondary downstream).
        val key = (offset * 4) + clusterXPart
        // Every getter reads the cache. A downstream call can therefore reuse a value stored by an
        // upstream call at an interior offset.
        if (cachedKey == key) return cachedValue

        val result = if (primary) {
            layout.getPrimaryHorizontal(offset, usesUpstream)
        } else {
            layout.getSecondaryHorizontal(offset, usesUpstream)
        }
        // Only the upstream getters store results, so downstream calls never replace the cached
        // entry.
        if (cache) {
            cachedKey = key
            cachedValue = result
        }
        return result
    }
}
