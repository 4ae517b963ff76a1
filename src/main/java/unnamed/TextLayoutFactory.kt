package unnamed

/**
 * Passes every argument unchanged to ParagraphFactory.create. Span styles and placeholders default
 * to empty lists.
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList(),
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
): ParagraphIntrinsics = ParagraphFactory.create(
    text = text,
    style = style,
    spanStyles = spanStyles,
    placeholders = placeholders,
    density = density,
    fontFamilyResolver = fontFamilyResolver
)
