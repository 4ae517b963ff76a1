/*
 * Serializes CharArray values as a collection of Char elements. Reading appends each decoded char
 * to a CharArrayBuilder, and writing encodes the first size chars by position against the shared
 * descriptor.
 */
package unnamed

internal object ByteArrayCharSerializer : AbstractSerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()),
    ArraySerializer<CharArray> {
    override fun empty(): CharArray = CharArray(0)
    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)
    override fun CharArray.collectionSize(): Int = size
    override fun readElement(
        decoder: CompositeDecoder2,
        index: Int,
        builder: CharArrayBuilder,
        checkIndex: Boolean
    ) {
        // The checkIndex flag is not used here; index only selects the descriptor slot.
        builder.append(decoder.decodeCharElement(descriptor, index))
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: CharArray,
        size: Int
    ) {
        for (i in 0 until size) encoder.encodeCharElement(descriptor, i, content[i])
    }
}
