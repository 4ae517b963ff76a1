/*
 * Reader extensions where copy pumps characters through one reused buffer into a writer and
 * readText collects that copy into a string.
 */
package unnamed

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copy(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var read = 0L
    val cs = CharArray(bufferSize)

    var n = this.read(cs)
    // The loop ends only when read returns a negative count at end of stream.
    while (n >= 0) {
        out.write(cs, 0, n)
        read += n
        n = this.read(cs)
    }
    return read
}

/**
 * Returns the lines of text from this reader.
 */
fun BufferedReader.lines(): sn2<String> = vn2.d(ia1(this))

fun Reader.readText(): String {
    val writer = StringWriter()
    copy(writer)
    return writer.toString()
}
