/*
 * Joins serialization and decoding for T, requiring a DecoderFactory.
 */
package unnamed

interface SourceProvider<T : Any> : SerializationStrategy<T>, Decodable<T> {
    override fun getDecoderFactory(): DecoderFactory
}
