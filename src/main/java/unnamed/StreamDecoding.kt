package unnamed

import java.io.InputStream

/**
 * Reads a header and then, if the header is supported, the payload from this stream, closes the stream
 * and returns both as a [ResultPair]
 */
public fun InputStream.readFromStream(): ResultPair<StreamPayload?, StreamHeader> = use { stream ->
    val header = StreamHeader.readFrom(stream)

    // With an unsupported header the payload is null, and use still closes the stream.
    val payload = if (header.isSupported()) {
        // A fresh registry is built on each call, with every payload extension registered before
        // parsing.
        val registry = ExtensionRegistry.newInstance()
        PayloadExtensions.registerAll(registry)
        StreamPayload.parseFrom(stream, registry)
    } else null

    ResultPairs.of(payload, header)
}
