/*
 * Renders a bordered trust panel for a checkout booking type: a card of trust statements, a
 * divider, and a security row with a clickable guarantee link. TrustFactors picks a pair of
 * string-array resources by booking type and loads both arrays. It then zips them through
 * createTrustStatements into AnnotatedStrings, which TrustStatementsCard renders as rows of icon
 * plus text. The onGuaranteeClick callback is passed down unchanged to the link in
 * SecurityTrustFactor.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import kotlin.math.min

@Composable
fun TrustFactors(
    bookingType: BookingType,
    modifier: Modifier = Modifier,
    onGuaranteeClick: () -> Unit,
) {
    // Only PreBookShortTerm and PreBookLongTerm get their own texts; every other booking type
    // falls back to the default arrays.
    val (standardText, boldText) = when (bookingType) {
        BookingType.PreBookShortTerm -> Pair(StringArrays.shortTermTrustStatements, StringArrays.shortTermTrustStatementsBold)
        BookingType.PreBookLongTerm -> Pair(StringArrays.longTermTrustStatements, StringArrays.longTermTrustStatementsBold)
        else -> Pair(StringArrays.defaultTrustStatements, StringArrays.defaultTrustStatementsBold)
    }

    // Each standard-text array is paired index by index with its bold-text array by
    // createTrustStatements.
    val standardTextList = stringArrayResource(standardText)
    val boldTextList = stringArrayResource(boldText)

    Column(
        modifier
            .border(
                BorderStroke(1.dp, colorResource(ThemeColors.border)),
            ),
    ) {
        // The card's 12dp bottom padding adds to the 12dp bottom padding of the last statement,
        // leaving 24dp above the divider.
        TrustStatementsCard(
            Modifier
                .fillMaxWidth()
                .background(colorResource(ThemeColors.cardBackground))
                .padding(
                    start = 20.dp,
                    top = 22.dp,
                    end = 20.dp,
                    bottom = 12.dp

                ),
            list = createTrustStatements(standardTextList, boldTextList),
        )

        // The 1dp divider uses the same color as the outer 1dp border, so the two sections read as
        // one framed panel.
        Divider(Modifier.height(1.dp), colorResource(ThemeColors.border))

        // The white background sets the security row apart from the card background above it.
        SecurityTrustFactor(Modifier.fillMaxWidth().background(Color.White), onGuaranteeClick)
    }
}

@Composable
fun TrustStatementsCard(
    modifier: Modifier,
    list: List<AnnotatedString>
) {
    Column(
        modifier,
    ) {
        // Each statement gets 12dp of space below it; an empty list renders an empty, padded card.
        list.forEach {
            TrustStatement(
                Modifier
                    .padding(bottom = 12.dp),
                it
            )
        }

    }
}

@Composable
fun TrustStatement(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
) {
    // Top alignment pins the icon to the first line when a statement wraps onto several lines.
    Row(
        modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription makes accessibility services skip the icon, leaving only the
        // text to be announced.
        Image(painter = painterResource(Drawables.trustStatementIcon), contentDescription = null)
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(ThemeColors.textPrimary),
            fontSize = 13.sp,
            fontFamily = appFontFamily(),
        )
    }
}

@Composable
fun SecurityTrustFactor(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // SpaceBetween pushes the text column to the start and the badge to the end of the row.
    Row(
        modifier,
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            Modifier.padding(
                start = 22.dp,
                end = 25.dp,
                bottom = 22.dp,
                top = 16.dp
            ),
        ) {
            Text(
                stringResource(Strings.securityTitle),
                color = colorResource(ThemeColors.textPrimary),
                fontSize = 13.sp
            )
            Text(
                text = stringResource(Strings.guaranteeLink),
                modifier = Modifier
                    .clickable { onClick() }
                    .padding(top = 4.dp),
                color = colorResource(ThemeColors.linkText),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        }
        Image(
            painterResource(Drawables.securityBadge), contentDescription = null, modifier = Modifier.padding(
                end = 30.dp
            )
        )
    }
}

fun createTrustStatements(
    standardText: Array<String>,
    boldText: Array<String>
): List<AnnotatedString> {
    // Extra entries in the longer array are dropped; for example, 3 standard texts and 2 bold
    // texts yield 2 statements, and an empty array yields an empty list.
    val size = min(standardText.size, boldText.size)
    // Each statement is built by boldAnnotatedString from the standard text and bold text at the
    // same index, with FontWeight.Bold.
    return List(size) { index ->
        boldAnnotatedString(
            standardText[index],
            boldText[index],
            FontWeight.Bold,
        )
    }
}
