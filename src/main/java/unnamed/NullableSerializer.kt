/*
 * Makes a serializer for non-null values also accept null: a not-null mark is written before each
 * present value and a null marker otherwise, and on reading the mark picks the branch.
 */
package unnamed

class NullableSerializer<T : Any>(
    private val serializer: SourceProvider<T>
) :
    SourceProvider<T?> {
    /**
     * Built once, so descriptor always returns the same nullable wrapper.
     */
    private val nullableDescriptor: SerialDescriptor = NullableType(serializer.descriptor)

    override val descriptor: SerialDescriptor
        get() = this.nullableDescriptor

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): T? {
        return if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }
    }

    /**
     * Instances are equal only when their wrapped serializers are equal; hashCode uses the same
     * serializer, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null || NullableSerializer::class != other::class -> false
        serializer != (other as NullableSerializer<*>).serializer -> false
        else -> true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
