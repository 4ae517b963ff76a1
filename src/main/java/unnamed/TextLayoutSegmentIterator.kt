package unnamed

import androidx.compose.ui.text.TextLayoutResult

/**
 * One shared instance is handed out by getInstance(). updateLayout must set the text and layout
 * before any boundary query, because reading layoutResult earlier throws.
 */
class TextLayoutSegmentIterator private constructor() : BaseTextSegmentIterator() {
    lateinit var layoutResult: TextLayoutResult

    override fun getNextBoundary(current: Int): IntArray? {
        if (getText().length <= 0)
            return null

        // An offset at or past the end of the text has no following line.
        if (current >= getText().length)
            return null

        var baseline: Int
        if (current < 0) {
            // No boundary has been selected yet, so progress from the beginning.
            baseline = layoutResult.getLineForOffset(0)
        } else {
            // Find the line number on which the current boundary lies.
            baseline = layoutResult.getLineForOffset(current)
            // For a left-to-right paragraph this gives the line start, and for a right-to-left one
            // the line's last offset. Only an offset equal to that value counts as already being
            // on a boundary.
            if (getLineBoundary(baseline, rtlDirection) != current) {
                // The current boundary is not the start boundary of its line, so move on to the next line.
                baseline += 1
            }
        }

        // Check if the provided boundary is the last boundary.
        if (baseline >= layoutResult.lineCount) {
            return null
        }

        // Check if the boundaries for a new line are needed.
        return range(getLineBoundary(baseline, rtlDirection), getLineBoundary(baseline, ltrDirection) + 1)
    }

    override fun getPrevBoundary(current: Int): IntArray? {
        if (getText().length <= 0)
            return null

        // Offset 0 or below has nothing before it.
        if (current <= 0)
            return null

        var baseline: Int

        // Check if no boundary has been selected or if we are at the last boundary.
        if (current > getText().length) {
            // Select the layout line of the last character.
            baseline = layoutResult.getLineForOffset(getText().length)
        } else {
            // Find the line number on which the current boundary lies.
            baseline = layoutResult.getLineForOffset(current)
            // If the current boundary is not the end boundary of its line, move back to the previous line.
            if (getLineBoundary(baseline, ltrDirection) + 1 != current) {
                // current must equal the last offset plus one, which is the end that ranges use,
                // to count as the end of this line.
                baseline -= 1
            }
        }

        // Check if there is no previous line.
        if (baseline < 0) {
            // Close the iterator as the boundary does not exist.
            return null
        }

        // Check if the boundaries for a new line are needed.
        return range(getLineBoundary(baseline, rtlDirection), getLineBoundary(baseline, ltrDirection) + 1)
    }

    fun getLineBoundary(lineNumber: Int, direction: Direction): Int {
        /*
                   If the requested direction differs from the paragraph direction at the start of the line,
                   the boundary is the start of the line; otherwise it is the last offset of the line.
                 */
        return if (direction != layoutResult.getParagraphDirection(layoutResult.getLineStart(lineNumber))) {
            // Return the layout start as the boundary for the current line.
            layoutResult.getLineStart(lineNumber)
        } else {
            // This is the last offset on the line, and callers add 1 back to form an end. For
            // example, a line with getLineEnd 10 gives 9, and the range then ends at 10.
            layoutResult.getLineEnd(lineNumber) - 1
        }
    }

    fun updateLayout(text: String, layoutResult: TextLayoutResult) {
        setText(text)
        this.layoutResult = layoutResult
    }

    companion object {
        private val rtlDirection = Direction.Rtl
        private val ltrDirection = Direction.Ltr

        /**
         * Every caller of getInstance shares this, so updateLayout replaces the text and layout
         * for all of them.
         */
        private var instance: TextLayoutSegmentIterator? = null

        fun getInstance(): TextLayoutSegmentIterator {
            if (instance == null) {
                instance = TextLayoutSegmentIterator()
            }

            return instance as TextLayoutSegmentIterator
        }
    }
}
