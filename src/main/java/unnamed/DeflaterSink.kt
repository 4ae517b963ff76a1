/*
 * Compresses bytes written to it with a Deflater and writes the output into a buffered downstream
 * sink. write hands each source segment to the deflater and drains output through deflate(false).
 * flush drains with SYNC_FLUSH and then flushes the sink. close finishes the stream, ends the
 * deflater and closes the sink, in that order.
 */
package unnamed

import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink internal constructor(
    /**
     * The sink that receives the deflated bytes.
     */
    private val sink: BufferedSink,
    private val deflater: Deflater,
) : Sink {
    /**
     * Deflates into [sink], which is buffered first.
     */
    constructor(
        sink: Sink, deflater: Deflater,
    ) : this(sink.buffer(), deflater)

    private var closed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a negative byteCount or one larger than source.size before any segment is read.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // The earlier check guarantees source still holds at least remaining bytes, so head is
            // present while remaining > 0.
            val head = source.head!!
            // Takes at most one segment per pass: with remaining 10000 and 8192 readable bytes in
            // head, 8192 go now and 1808 on the next pass.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            // deflate returns only when needsInput() is true, so the deflater has finished reading
            // head.data before the segment is advanced and possibly recycled.
            deflate(false)

            source.size -= toDeflate.toLong()
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }

    override fun flush() {
        deflate(true)

        sink.flush()
    }

    /**
     * Deflates pending input into [sink] until the deflater needs more input. With [syncFlush] the
     * deflater is called with [Deflater.SYNC_FLUSH].
     */
    fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer

        while (true) {
            // Output goes straight into the tail segment of the sink's buffer, filling the space
            // between s.limit and 8192.
            val s = buffer.writableSegment(1)

            val result = try {
                if (syncFlush) {
                    deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
                } else {
                    deflater.deflate(s.data, s.limit, 8192 - s.limit)
                }
            } catch (e: NullPointerException) {
                throw IOException("Deflater already closed", e)
            }

            // Output bytes extend the segment and the buffer size, and full segments are pushed
            // downstream at once.
            if (result > 0) {
                s.limit += result
                buffer.size += result.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // A segment that received no bytes is removed and recycled, so no empty segment is
                // left in the buffer.
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    fun finishStream() {
        // After finish(), deflate also writes the remaining compressed data and the stream
        // trailer.
        deflater.finish()

        deflate(false)
    }

    override fun close() {
        // A second close does nothing.
        if (closed) return

        // Finish the stream, then release the deflater and the sink; the first exception thrown
        // along the way is rethrown once everything has been released.
        var thrown: Throwable? = null

        try {
            finishStream()
        } catch (ex: Throwable) {
            thrown = ex
        }

        try {
            deflater.end()
        } catch (ex: Throwable) {
            if (thrown == null) {
                thrown = ex
            }
        }

        try {
            sink.close()
        } catch (ex: Throwable) {
            if (thrown == null) {
                thrown = ex
            }
        }

        // Set even when a step failed, so a later close does not try to release everything again.
        closed = true

        if (thrown != null) {
            throw thrown
        }
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }
}
