package unnamed

/**
 * A model type that can be built from a [Decoder].
 */
public interface Decodable<T : Any> {
  /**
   * Return a custom [DecoderFactory] for your class.
   * */
  public val decoderFactory: DecoderFactory

  /**
   * Convert [Decoder] to model object.
   * */
  public fun decode(decoder: Decoder): T
}
