package unnamed

import kotlinx.serialization.SerializationStrategy

/**
 * Serializes and decodes the same non-null type T.
 */
interface SourceProvider<T : Any> : SerializationStrategy<T>, Decodable<T> {
    override fun getDecoderFactory(): DecoderFactory
}
