/*
 * Fills a serializer slot for Void by pairing NothingDescriptor with members that reject every
 * call, because Void has no value to write or read.
 */
package unnamed

/**
 * Serializer for [Void].
 * All operations with it throw [SerializationException].
 */
public object NothingSerializer : SourceProvider<Void> {
    override val descriptor: DecoderFactory = NothingDescriptor

    override fun serialize(
        encoder: Encoder,
        value: Void
    ): Unit = throw SerializationException("'kotlin.Nothing' cannot be serialized")

    override fun decode(decoder: Decoder): Void =
        throw SerializationException("'kotlin.Nothing' does not have instances")
}
