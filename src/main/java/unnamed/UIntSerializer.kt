@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

/**
 * Uses InlinePrimitiveDescriptor, which the file-level suppression allows this file to reference.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object UIntSerializer : KSerializer<UInt> {
    /**
     * Formats see a plain Int, so 3000000000u is written as -1294967296.
     */
    override val descriptor = InlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

    override fun serialize(encoder: Encoder, value: UInt) = encoder.encodeInline(descriptor).run {
        // A UInt is written as the Int with the same bits; reading it back restores the value.
        encodeInt(value.toInt())
    }

    override fun deserialize(decoder: Decoder): UInt = decoder.decodeInline(descriptor).run {
        decodeInt().toUInt()
    }
}
