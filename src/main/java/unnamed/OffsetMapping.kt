/*
 * Pairs transformed text with an offset mapping checked against both text lengths.
 */
package unnamed

/**
 * Identity mapping checked against zero lengths.
 */
val EmptyOffsetMapping: OffsetTranslation = CheckedOffsetTranslation(OffsetTranslation.Identity, 0, 0)

fun TextTransformation.transformWithOffsets(text: Ye): TransformedContent {
    val transformedText = transform(text)

    return TransformedContent(
        transformedText.text,
        CheckedOffsetTranslation(transformedText.offsetMapping, text.length, transformedText.text.length)
    )
}
