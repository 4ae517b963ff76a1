/*
 * Builds Compose `Paragraph` objects straight from the Android implementation, either from
 * intrinsics the caller already has or from raw text, style, span and placeholder ranges. The
 * file-level suppression lets this code reach `AndroidParagraph` and `AndroidParagraphIntrinsics`,
 * which the compiler would otherwise reject as not visible. Both methods pass `maxLines`,
 * `ellipsis` and `constraints` through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.AndroidParagraph

object ParagraphFactory {
    @JvmStatic
    fun createParagraph(
        paragraphIntrinsics: ParagraphIntrinsics,
        maxLines: Int,
        ellipsis: Boolean,
        constraints: Constraints
    ): Paragraph {
        // The intrinsics must be the Android implementation, because the unchecked cast throws
        // `ClassCastException` for any other `ParagraphIntrinsics`.
        return AndroidParagraph(
            paragraphIntrinsics = paragraphIntrinsics as AndroidParagraphIntrinsics,
            constraints = constraints,
            maxLines = maxLines,
            ellipsis = ellipsis
        )
    }

    @JvmStatic
    fun createParagraphFromText(
        text: String,
        style: TextStyle,
        spanStyles: List<AnnotatedString.Range<SpanStyle>>,
        placeholders: List<AnnotatedString.Range<Placeholder>>,
        maxLines: Int,
        ellipsis: Boolean,
        constraints: Constraints,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver
    ): Paragraph {
        // Measures the intrinsics here from text, spans, placeholders, density and font resolver,
        // so the caller needs no intrinsics of its own.
        return AndroidParagraph(
            paragraphIntrinsics = AndroidParagraphIntrinsics(
                text = text,
                style = style,
                spanStyles = spanStyles,
                placeholders = placeholders,
                fontFamilyResolver = fontFamilyResolver,
                density = density
            ),
            constraints = constraints,
            maxLines = maxLines,
            ellipsis = ellipsis
        )
    }
}
