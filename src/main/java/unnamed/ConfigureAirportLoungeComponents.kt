/*
 * Holds the design tokens and small composables of the airport-lounge configure screen. The token
 * objects map names to dp sizes, colour, drawable and font ids, and there are two text styles.
 * LoungeFilterStyle turns a filter status into chip colours. The composables take values and
 * callbacks from the caller and keep no state of their own.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilterStatus
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/** Spacing, colours, fonts and styles of the lounge screens, as their callers name them. */
object Spacing {
    /**
     * Section and Default are both 24.dp. Medium and Small match Dimens.medium() and
     * Dimens.small(), but the objects are separate, so changing one leaves the other as it was.
     */
    val Small = 8.dp
    val Medium = 16.dp
    val Section = 24.dp
    val Default = 24.dp
}

object TextColors {
    val heading = R.color.text_title
}

object ColorDefaults {
    val text = R.color.text
}

object Fonts {
    val heading = montFamily
}

object FontDefaults {
    fun defaultFontFamily() = soleilFamily
}

object Dimens {
    fun small() = 8.dp
    fun medium() = 16.dp
}

/**
 * These are colour resource ids (Int), so callers turn them into Colors with colorResource.
 * selectedBorder is the same id that LoungeFilterStyle.Selected uses as its background.
 */
object AppColors {
    val textPrimary = R.color.text_primary
    val selectedBorder = R.color.primary2DC98A
    val unselectedBorder = R.color.neutralADBFCA
}

object DesignColors {
    val overlayBackground = R.color.primary101921
    val overlayContent = R.color.white
}

object AppDrawables {
    val gallery = R.drawable.ic_airport_lounge
}

val EmphasizedTextStyle = TextStyle(fontFamily = montFamily, fontWeight = FontWeight.Bold)

val bodyTextStyle = TextStyle(fontFamily = soleilFamily)

/** Each filter chip's colours for its status. */
enum class LoungeFilterStyle(val backgroundRes: Int, val contentRes: Int) {
    // Each entry pairs a background colour id with a content colour id. Unselected and Unavailable
    // share a background and differ only in content colour.
    Selected(R.color.primary2DC98A, R.color.white),
    Unselected(R.color.neutralE8EFF3, R.color.primary101921),
    Unavailable(R.color.neutralE8EFF3, R.color.neutralADBFCA);

    companion object {
        /**
         * The when covers every LoungeQuoteFilterStatus case without an else, so a new status will
         * not compile until it is given a style here.
         */
        fun fromStatus(status: LoungeQuoteFilterStatus) = when (status) {
            LoungeQuoteFilterStatus.Selected -> Selected
            LoungeQuoteFilterStatus.Unselected -> Unselected
            LoungeQuoteFilterStatus.Unavailable -> Unavailable
        }
    }
}

/** A stay in hours, such as "3 hours". */
@Composable
fun formatLoungeDuration(hours: Int) = hoursString(hours)

@Composable
fun FilterHeading(text: String) = Text(text, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = montFamily)

@Composable
fun ConfigHeaderSpacer() = Spacer(Modifier.height(8.dp))

@Composable
fun ConfigSubheading(text: String) = Text(text, fontSize = 14.sp, fontFamily = soleilFamily, color = colorResource(R.color.text))

@Composable
fun DividerComposable() = Divider(color = colorResource(R.color.neutralE8EFF3))

/** Adult, child and infant counts: at least one adult, children and infants from none, up to ten each. */
@Composable
fun PassengerCounters(
    numAdults: Int,
    numChildren: Int,
    numInfants: Int,
    onAdultsChanged: (Int) -> Unit,
    onChildrenChanged: (Int) -> Unit,
    onInfantsChanged: (Int) -> Unit,
) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // Each label is the plural form for its own count, so 1 adult and 2 adults get different words
    // from R.plurals.adults.
    LoungePassengerCounter(pluralStringResource(R.plurals.adults, numAdults), numAdults, 1..10, onAdultsChanged)
    LoungePassengerCounter(pluralStringResource(R.plurals.children, numChildren), numChildren, 0..10, onChildrenChanged)
    LoungePassengerCounter(pluralStringResource(R.plurals.infants, numInfants), numInfants, 0..10, onInfantsChanged)
}

@Composable
private fun LoungePassengerCounter(label: String, count: Int, range: IntRange, onCountChange: (Int) -> Unit) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("$count $label", Modifier.weight(1f), fontSize = 15.sp, fontFamily = soleilFamily)
        // The buttons only report count ± 1, so the caller must store the new count and pass it
        // back. A button is disabled once count reaches its range end: with 0..10 and a count of
        // 0, only + works. A count passed in outside the range is shown as it is.
        TextButton(onClick = { onCountChange(count - 1) }, enabled = count > range.first) { Text("-", fontSize = 18.sp) }
        TextButton(onClick = { onCountChange(count + 1) }, enabled = count < range.last) { Text("+", fontSize = 18.sp) }
    }

/** A lounge's pictures in a row that scrolls sideways. */
@Composable
fun LoungeGallery(images: List<String>, modifier: Modifier = Modifier) =
    LazyRow(modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each picture is cropped to 280 by 200 dp, so pictures of other shapes fill the frame and
        // lose their edges rather than leaving gaps.
        items(images) { YpsAsyncImage(it, Modifier.size(280.dp, 200.dp), ContentScale.Crop) }
    }

@Composable
fun LoungeDetailsSections(sections: List<LoungeSection>) = ShowSectionedData(sections)
