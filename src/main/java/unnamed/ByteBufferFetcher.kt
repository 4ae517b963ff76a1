package unnamed

import java.nio.Buffer
import java.nio.ByteBuffer

class ByteBufferFetcher(
    private val data: ByteBuffer,
    private val options: UG1,
) : Tq0 {

    /**
     * Each call copies from position 0 because the finally block resets it, and the Buffer cast
     * avoids the ByteBuffer.position overload missing on older runtimes.
     */
    override suspend fun a(): Hq0 {
        // The buffer is rewound even if copying fails, so it can be read again.
        val source = try {
            Qx().apply { write(data) }
        } finally {
            (data as Buffer).position(0)
        }
        return Uw2(
            DP0.a(source, options.g()),
            null,
            G40.MEMORY,
        )
    }

    class Factory2 : Tq0.a<ByteBuffer> {
        override fun a(
            data: ByteBuffer,
            options: UG1,
            imageLoader: bP0,
        ) = ByteBufferFetcher(data, options)
    }
}
