/*
 * Holds drawable and colour ids and the small composables of the extras' configure screens. These
 * cover headings, labelled and tappable fields, passenger counters, a selectable quote row, an
 * empty-list message and a divider. The composables keep no state: values come in as parameters,
 * and each tap or count change goes out through a callback for the caller to apply.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.icons.YpsRightChevron
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/** Drawables of the extras' configure screens, as their callers name them. */
object Drawables {
    /**
     * fastTrackHeader and loungeHeader both hold header_image_placeholder, so the two screens show
     * the same header until one of them is changed.
     */
    val fastTrackHeader = R.drawable.header_image_placeholder
    val noQuotesImage = R.drawable.ic_no_quotes
    val loungeHeader = R.drawable.header_image_placeholder
}

/** Colours of the extras' configure screens, as their callers name them. */
object Colors {
    val screenBackground = R.color.screen_background
}

object ColorIds {
    val textColor = R.color.text
}

/** A product's header picture across the screen's width. */
@Composable
fun HeaderImage(@DrawableRes imageRes: Int, modifier: Modifier = Modifier) = Image(
    painter = painterResource(imageRes),
    contentDescription = null,
    modifier = modifier.fillMaxWidth().height(160.dp),
    contentScale = ContentScale.Crop,
)

@Composable
fun SectionHeading(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = montFamily)

/** A read-only value under its label. */
@Composable
fun LabelledValue(label: String, value: String, modifier: Modifier = Modifier) = Column(modifier) {
    // The label's 13 sp size and colour are repeated in SelectableField, so the two keep the same
    // look only while both are changed together.
    Text(label, fontSize = 13.sp, fontFamily = soleilFamily, color = colorResource(R.color.neutral4A697C))
    Text(value, fontSize = 15.sp, fontFamily = soleilFamily)
}

/** A value under its label that opens a picker when tapped. */
@Composable
fun SelectableField(label: String, value: String, modifier: Modifier = Modifier, onClick: () -> Unit) = Column(modifier) {
    Text(label, fontSize = 13.sp, fontFamily = soleilFamily, color = colorResource(R.color.neutral4A697C))
    // Modifier order matters here. The top padding sits outside the border, the border and click
    // area cover the box, and the inner 12.dp padding sits inside both, so the whole bordered box,
    // padding included, takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .border(BorderStroke(1.dp, colorResource(R.color.neutralADBFCA)), RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the value take the space the chevron leaves, which keeps the chevron at
        // the right edge. A long value wraps rather than pushing the chevron out.
        Text(value, Modifier.weight(1f), fontSize = 15.sp, fontFamily = soleilFamily)
        YpsRightChevron()
    }
}

/** Adult and child counts, each kept between its least (1 adult, 0 children) and its most. */
@Composable
fun PassengerCounters(
    modifier: Modifier = Modifier,
    adults: Int,
    children: Int,
    onAdultCountChange: (Int) -> Unit,
    onChildCountChange: (Int) -> Unit,
    maxAdults: Int,
    maxChildren: Int,
) = Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // The upper bounds come from the caller. With maxAdults 4, an adult count of 4 disables the
    // adults' plus button, and a child count of 0 always disables the children's minus button.
    PassengerCounter(pluralStringResource(R.plurals.adults, adults), adults, 1..maxAdults, onAdultCountChange)
    PassengerCounter(pluralStringResource(R.plurals.children, children), children, 0..maxChildren, onChildCountChange)
}

@Composable
private fun PassengerCounter(label: String, count: Int, range: IntRange, onCountChange: (Int) -> Unit) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("$count $label", Modifier.weight(1f), fontSize = 15.sp, fontFamily = soleilFamily)
        // Only count ± 1 is reported, so the caller must store it and pass it back; the row shows
        // just the count it is given.
        TextButton(onClick = { onCountChange(count - 1) }, enabled = count > range.first) { Text("-", fontSize = 18.sp) }
        TextButton(onClick = { onCountChange(count + 1) }, enabled = count < range.last) { Text("+", fontSize = 18.sp) }
    }

/** One quoted product: chosen with its radio button, its name, passengers and price. */
@Composable
fun FastTrackQuoteRow(
    modifier: Modifier = Modifier,
    name: String,
    passengers: Int,
    price: String,
    selected: Boolean,
    onClick: () -> Unit,
) = Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
    // The radio button and the whole row call the same onClick, so a tap on either selects the
    // quote. The selected state is owned by the caller.
    RadioButton(selected = selected, onClick = onClick)
    Column(Modifier.weight(1f)) {
        Text(name, fontSize = 15.sp, fontFamily = soleilFamily, fontWeight = FontWeight.Bold)
        // Only the bare passenger number is shown, with no label or plural word.
        Text("$passengers", fontSize = 13.sp, fontFamily = soleilFamily)
    }
    Text(price, fontSize = 15.sp, fontFamily = soleilFamily, fontWeight = FontWeight.Bold)
}

/** Shown in place of a list that has nothing in it. */
@Composable
fun EmptyState(@DrawableRes image: Int, title: String, message: String) = Column(
    Modifier.fillMaxWidth().padding(vertical = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The image has no content description, so screen readers skip it and rely on the title and
    // message.
    Image(painterResource(image), contentDescription = null)
    Text(title, fontSize = 16.sp, fontFamily = montFamily, fontWeight = FontWeight.Bold)
    Text(message, fontSize = 14.sp, fontFamily = soleilFamily)
}

@Composable
fun FooterDivider() = Divider(color = colorResource(R.color.neutralE8EFF3))
