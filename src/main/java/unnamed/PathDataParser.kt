package unnamed

/**
 * A utility class for parsing SVG or other path data strings into PathNode objects.
 * This class is responsible for converting path data notation into a list of path nodes.
 */
internal class PathDataParser {
    
    /**
     * Reused across commands and parse calls, and grown on demand.
     */
    private var points = FloatArray(64)
    private val segments = ArrayList<PathNode>()
    
    /**
     * Parses a path data string into a list of path nodes
     * 
     * @param pathData The SVG path data string to parse
     * @return The current parser instance for chaining
     */
    fun parse(pathData: String): PathDataParser {
        // getSegments returns this same list, so a later parse overwrites earlier results.
        segments.clear()
        val len = pathData.length
        var i = 0

        // Skip leading whitespace
        while (i < len && pathData[i] <= ' ') i++
        // Skip trailing whitespace
        var trimEnd = len
        // Any char at or below ' ', including control characters, counts as whitespace.
        while (trimEnd > i && pathData[trimEnd - 1] <= ' ') trimEnd--

        // Kept across commands: a "z" command reuses the previous count
        var paramCount = 0

        while (i < trimEnd) {
            // Find the command character (any letter except the exponent 'e')
            var cmd: Char
            while (true) {
                cmd = pathData[i++]
                // OR-ing 0x20 lowercases ASCII letters, e.g. 'M' (0x4D) becomes 'm' (0x6D). 'e'
                // (101) is skipped because it appears in exponents.
                val c = cmd.code or 0x20
                if (c in 97..122 && c != 101) break
                if (i >= trimEnd) {
                    // No command letter before the end: the NUL sentinel stops parsing.
                    cmd = '\u0000'
                    break
                }
            }
            if (cmd == '\u0000') break

            var argsEnd = i
            // 'z' reads no numbers and keeps the previous paramCount.
            if ((cmd.code or 0x20) != 'z'.code) {
                paramCount = 0
                while (true) {
                    if (argsEnd < trimEnd && pathData[argsEnd] <= ' ') {
                        argsEnd++
                        continue
                    }
                    
                    // Upper 32 bits hold the end index, lower 32 bits the float bits
                    val packed = nextFloat(pathData, argsEnd, trimEnd)
                    val parsedFloat = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    argsEnd = (packed ushr 32).toInt()
                    
                    // NaN means no number was read at this position. It also ends the argument
                    // loop below.
                    if (!parsedFloat.isNaN()) {
                        points[paramCount++] = parsedFloat
                        // Grows after the last slot is filled, e.g. 64 values fill size 64, so it
                        // doubles to 128.
                        if (paramCount >= points.size) {
                            val newSize = paramCount * 2
                            val newArray = FloatArray(newSize)
                            points.copyInto(newArray, 0, 0, points.size)
                            points = newArray
                        }
                    }
                    
                    // Consecutive commas are skipped as separators.
                    while (argsEnd < trimEnd && pathData[argsEnd] == ',') {
                        argsEnd++
                    }
                    
                    if (argsEnd >= trimEnd || parsedFloat.isNaN()) {
                        break
                    }
                }
            }
            i = argsEnd
            cmd.addPathNodes(segments, points, paramCount)
        }

        return this
    }
    
    /**
     * Gets the list of segments parsed from the last parse operation
     * 
     * @return The list of path segments
     */
    fun getSegments(): List<PathNode> = segments
}
