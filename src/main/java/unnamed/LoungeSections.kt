/*
 * Turns a lounge quote's details into an ordered list of titled sections, and draws a section's
 * heading above its content. LoungeInfoMapper takes each part of ExtraLoungeInformation.Info in
 * turn and wraps the grouped parts (menu, what is included, need to know) as a main header over
 * sub-sections. Every part that maps to null is dropped, so the list keeps the order of the calls
 * with no gaps.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation

enum class SectionType { MainSection, SubSection }

/** A titled block of lines in a lounge's details. */
data class SectionEntry(
    val isExpanded: Boolean,
    val sectionType: SectionType,
    @StringRes val titleRes: Int,
    val lines: List<String>,
)

/** A main section and the sub-sections under it. */
data class LoungeSection(
    val header: SectionEntry,
    val subSections: List<SectionEntry> = emptyList(),
)

/** A section's title in its style and colour, with its content below. */
@Composable
fun SectionEntryCard(
    sectionType: SectionType,
    colorRes: Int,
    style: TextStyle,
    title: String,
    content: @Composable () -> Unit,
) = Column(Modifier.fillMaxWidth()) {
    /**
     * Title first, then the caller's content, stacked in a full-width column.
     */
    Text(text = title, style = style, color = colorResource(colorRes))
    content()
}

/**
 * Wraps plain text in an AnnotatedString with no styles.
 */
fun toAnnotatedString(text: String) = AnnotatedString(text)

/** The sections of a lounge's details sheet, from what the quote tells of it; parts it leaves out are left out. */
object LoungeInfoMapper {
    // listOfNotNull drops each part that maps to null, and the rest keep this order: description,
    // directions, opening times, menu, included, accessibility, need to know. Opening times join
    // whichever ends are present: 08:00 and 22:00 give "08:00 - 22:00", only 08:00 gives "08:00",
    // and neither gives null before createSection.
    fun toSections(info: ExtraLoungeInformation.Info): List<LoungeSection> = listOfNotNull(
        info.description.createSection(R.string.lounge_info_description),
        info.directions.createSection(R.string.lounge_info_directions),
        listOfNotNull(info.openingTime, info.closingTime).takeIf { it.isNotEmpty() }?.joinToString(" - ")
            .createSection(R.string.lounge_info_opening_times),
        info.menus?.let { menu ->
            subSectionsOf(
                R.string.lounge_info_menu,
                menu.food.createSingleItemSubSection(R.string.lounge_info_food),
                menu.drinks.createSingleItemSubSection(R.string.lounge_info_drinks),
                menu.extras.createSingleItemSubSection(R.string.lounge_info_extras),
            )
        },
        info.included?.let { included ->
            subSectionsOf(
                R.string.lounge_info_included,
                included.food.createSubSection(R.string.lounge_info_food),
                included.drinks.createSubSection(R.string.lounge_info_drinks),
                included.extras.createSubSection(R.string.lounge_info_extras),
            )
        },
        info.accessibility?.message.createSection(R.string.lounge_info_accessibility),
        info.needToKnow?.let { needToKnow ->
            subSectionsOf(
                R.string.lounge_info_need_to_know,
                needToKnow.children.createSingleItemSubSection(R.string.lounge_info_children),
                needToKnow.dressCode.createSingleItemSubSection(R.string.lounge_info_dress_code),
                needToKnow.facilities.createSubSection(R.string.lounge_info_facilities),
            )
        },
    )

    // Builds a main section only when at least one sub-section is non-null; if all are null, the
    // whole group, header included, is dropped from the list.
    private fun subSectionsOf(@StringRes titleRes: Int, vararg entries: SectionEntry?): LoungeSection? =
        entries.filterNotNull().takeIf { it.isNotEmpty() }?.let {
            // The header is collapsed and has no lines of its own; the group's content is the
            // sub-sections.
            LoungeSection(SectionEntry(false, SectionType.MainSection, titleRes, emptyList()), it)
        }
}

/**
 * Gives the same result as LoungeInfoMapper.toSections, callable on the info itself.
 */
fun ExtraLoungeInformation.Info.toSections(): List<LoungeSection> = LoungeInfoMapper.toSections(this)
