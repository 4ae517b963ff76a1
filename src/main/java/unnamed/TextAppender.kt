/*
 * Declares sink methods for appending characters, strings, longs and raw text.
 */
package unnamed

interface TextAppender {
    fun appendChar(c: Char)

    fun appendText(text: String)

    fun appendLong(value: Long)

    fun appendRaw(text: String)

}
