/*
 * Serializes a Long as a primitive LONG for kotlinx.serialization. Values are written and read
 * directly through the encoder and decoder, so the active format decides how the number is
 * represented.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

public object LongSerializer : KSerializer<Long> {
  public override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Long",
      PrimitiveKind.LONG)

  public override fun serialize(encoder: Encoder, value: Long) {
    encoder.encodeLong(value)
  }

  public override fun deserialize(decoder: Decoder): Long {
    return decoder.decodeLong()
  }
}
