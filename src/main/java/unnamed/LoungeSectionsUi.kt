/*
 * Renders a scrollable column of titled cards from a list of LoungeSection values, each card
 * showing its header lines and, when present, nested cards for its sub-sections. Three bold text
 * styles supply the default title, subtitle and body looks. Extension helpers wrap a nullable
 * string or string list into a SectionEntry or LoungeSection and return null when given null, and
 * the list helper also returns null for an empty list.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Title style, the default mainStyle of ShowSectionedData.
 */
val largeTextStyle: TextStyle = TextStyle(
    fontFamily = FontDefaults.defaultFontFamily(),
    fontSize = 25.sp,
    fontWeight = FontWeight.Bold
)

/**
 * Sub-section title style, the default subStyle.
 */
val mediumTextStyle: TextStyle = TextStyle(
    fontFamily = FontDefaults.defaultFontFamily(),
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold
)

val smallTextStyle: TextStyle = TextStyle(
    fontFamily = FontDefaults.defaultFontFamily(),
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold
)

@Composable
private fun SectionDataText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    colorRes: Int = ColorDefaults.text,
    text: String,
) {
    // The explicit fontSize overrides the size in style, so body text stays at 14 sp whatever
    // style is passed; only family, weight and other attributes come from the style.
    Text(
        modifier = modifier.padding(top = Dimens.medium()),
        text = toAnnotatedString(text),
        style = style,
        fontSize = 14.sp,
        color = colorResource(id = colorRes)
    )
}

@Composable
fun ShowSectionedData(
    sectionData: List<LoungeSection>,
    modifier: Modifier = Modifier,
    mainStyle: TextStyle = largeTextStyle,
    subStyle: TextStyle = mediumTextStyle,
    textStyle: TextStyle = smallTextStyle,
    mainColor: Int = ThemeColors.titleColor,
    subColor: Int = ThemeColors.subtitleColor,
    textColor: Int = ColorDefaults.text
) {
    // The column scrolls itself with state remembered across recompositions, and because padding
    // follows verticalScroll it sits inside the scrolled content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(Dimens.small()),
        verticalArrangement = Arrangement.spacedBy(Dimens.small()),
        horizontalAlignment = Alignment.Start
    ) {
        // Each top-level section becomes one card titled from header.titleRes in mainColor, with
        // header.lines listed beneath as body text.
        sectionData.forEach { loungeSection ->
            SectionEntryCard(
                sectionType = loungeSection.header.sectionType,
                colorRes = mainColor,
                style = mainStyle,
                title = stringResource(id = loungeSection.header.titleRes)
            ) {
                loungeSection.header.lines.forEach { line ->
                    SectionDataText(
                        style = textStyle,
                        colorRes = textColor,
                        text = line
                    )
                }

                // Nested cards for the sub-sections, each listing its own lines
                if (loungeSection.subSections.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(top = Dimens.medium()),
                        verticalArrangement = Arrangement.spacedBy(Dimens.medium()),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Sub-section cards use subColor and subStyle, while their lines share the
                        // body style and colour of the header lines.
                        loungeSection.subSections.forEach { subSection ->
                            SectionEntryCard(
                                sectionType = subSection.sectionType,
                                colorRes = subColor,
                                style = subStyle,
                                title = stringResource(id = subSection.titleRes)
                            ) {
                                Column {
                                    subSection.lines.forEach { line ->
                                        SectionDataText(
                                            style = textStyle,
                                            colorRes = textColor,
                                            text = line
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the section from a one-line header entry and passes only that header to LoungeSection; a
 * null receiver gives null, while "Open" gives a MainSection header holding the single line
 * "Open".
 */
fun String?.createSection(
    @StringRes titleRes: Int,
    sectionType: SectionType = SectionType.MainSection
): LoungeSection? {
    val entry = this.createSingleItemSubSection(titleRes, sectionType)
    return entry?.let { LoungeSection(header = it) }
}

fun String?.createSingleItemSubSection(
    @StringRes titleRes: Int,
    sectionType: SectionType = SectionType.SubSection
): SectionEntry? {
    // Any non-null string, blank included, becomes exactly one line; only null is dropped.
    return this?.let {
        SectionEntry(false, sectionType, titleRes, listOf(it))
    }

}

fun List<String>?.createSubSection(
    @StringRes titleRes: Int,
    sectionType: SectionType = SectionType.SubSection
): SectionEntry? {
    return this?.let {
        val subSection = SectionEntry(false, sectionType, titleRes, it)
        // A null receiver or an empty list gives null, so no titled card without lines comes from
        // here; listOf("a", "b") gives an entry with two lines.
        if (subSection.lines.isEmpty()) {
            null
        } else {
            subSection
        }
    }
}
