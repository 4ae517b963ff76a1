/*
 * Builds a paragraph from the given text, style, density and font resolver, then returns one Long
 * derived from the paragraph's height and one other paragraph value.
 */
package unnamed

internal val sampleText = "H".repeat(10)


fun measureSize(
    style: mM2,
    density: Ca0,
    fontFamilyResolver: Lx0.b,
    text: String = sampleText,
    maxLines: Int = 1,
): Long {
    val paragraph = RJ1.b(
        text,
        style,
        kV.b(),
        density,
        fontFamilyResolver,
        emptyList(),
        maxLines = maxLines,
        ellipsis = false,
    )

    return yU0.a(lK2.a(paragraph.d()), lK2.a(paragraph.height))
}
