/*
 * Each call builds a new enum descriptor for CardImageVerificationDetailsFormat, passing its
 * values together with the names heic, jpeg and webp and no annotations.
 */
package unnamed

public object FormatDescriptorFactory : Function0<SourceProvider<Any>> {
  override fun invoke(): SourceProvider<Any> = EnumDescriptors<Any>(
    serialName =
        "com.stripe.android.stripecardscan.framework.api.dto.CardImageVerificationDetailsFormat",
    values = CardImageVerificationDetailsFormat.values(),
    names = arrayOf(
      "heic",
      "jpeg",
      "webp",
    ),
    annotations = arrayOf(
      null,
      null,
      null,
    ),
    classAnnotations = null,
  )
}
