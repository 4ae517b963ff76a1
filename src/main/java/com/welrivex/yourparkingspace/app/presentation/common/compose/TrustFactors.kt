/*
 * Builds a bordered trust panel for checkout: a tinted card of ticked statements, a divider, then
 * a white row with a protection line, a tappable guarantee link and an icon. TrustFactors picks
 * two string arrays by booking type. formattedTrustStatements pairs those arrays index by index
 * into AnnotatedStrings, and TrustStatementsCard draws each one as a TrustStatement row. The
 * guarantee tap goes straight to the caller's callback. The previews render the panel for three
 * booking types.
 */
package com.welrivex.yourparkingspace.app.presentation.common.compose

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.styleSubstring

@Composable
fun TrustFactors(
    bookingType: BookingType,
    modifier: Modifier = Modifier,
    onGuaranteeClick: () -> Unit,
) {
    // Each booking type maps to a pair of array resources: the full statements and, at the same
    // index, the part to bold. PreBookShortTerm and PreBookLongTerm each have their own pair, and
    // every other type falls to the non-prebook pair.
    val (statementsRes, boldStatementsRes) = when (bookingType) {
        BookingType.PreBookShortTerm -> R.array.trust_factor_statements to R.array.trust_factor_statements_bold
        BookingType.PreBookLongTerm -> R.array.trust_factor_statements_monthly to R.array.trust_factor_statements_bold_monthly
        else -> R.array.trust_factor_statements_non_prebook to R.array.trust_factor_statements_bold_non_prebook
    }

    // The arrays must be read here because stringArrayResource can only be called during
    // composition, while formattedTrustStatements is a plain function.
    val statements = formattedTrustStatements(
        standardText = stringArrayResource(statementsRes),
        boldText = stringArrayResource(boldStatementsRes),
    )

    // The border is chained after the caller's modifier, so any padding the caller passes lies
    // outside the green border.
    Column(
        modifier = modifier.border(
            border = BorderStroke(1.dp, colorResource(id = R.color.green2DC98A)),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background comes before the padding, so the tint also fills the 20/22/20/12 dp inset
        // around the statements.
        TrustStatementsCard(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.greenF3FCF9),
                )
                .padding(
                    start = 20.dp,
                    top = 22.dp,
                    end = 20.dp,
                    bottom = 12.dp,
                ),
            trustStatements = statements,
        )
        // The divider uses the border's green, so it reads as one outline split into two sections.
        Divider(
            modifier = Modifier.height(1.dp),
            color = colorResource(R.color.green2DC98A),
        )
        SecurityTrustFactor(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            onGuaranteeClick = onGuaranteeClick,
        )
    }
}

/**
 * SpaceBetween pushes the text column to the start and the icon to the end of the full-width row.
 */
@Composable
private fun SecurityTrustFactor(
    modifier: Modifier,
    onGuaranteeClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.padding(
                start = 22.dp,
                top = 16.dp,
                end = 25.dp,
                bottom = 22.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.trust_factor_you_are_always_protected),
                color = colorResource(R.color.primary101921),
                fontSize = 13.sp,
            )
            // clickable is applied before padding, so the 4 dp gap above the link is part of its
            // tap area.
            Text(
                text = stringResource(R.string.trust_factor_view_our_best_price_guarantee),
                modifier = Modifier
                    .clickable(
                        onClick = onGuaranteeClick,
                    )
                    .padding(top = 4.dp),
                color = colorResource(R.color.primary1DA970),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        }
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_price_guarantee_icon),
            contentDescription = null,
            modifier = Modifier.padding(end = 30.dp),
        )
    }
}

@Composable
private fun TrustStatementsCard(
    modifier: Modifier,
    trustStatements: List<AnnotatedString>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every row, the last included, adds 12 dp below itself, so the gap under the final
        // statement is 12 + 12 = 24 dp.
        for (string in trustStatements) {
            TrustStatement(
                modifier = Modifier.padding(
                    bottom = 12.dp,
                ),
                text = string,
            )
        }
    }
}

@Composable
private fun TrustStatement(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The row is top-aligned, so the tick stays beside the first line when a statement wraps.
        Image(
            painter = painterResource(R.drawable.ic_tick),
            contentDescription = null,
        )
        Text(
            text = text,
            modifier = Modifier.padding(
                start = 12.dp,
            ),
            color = colorResource(R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * zip stops at the shorter array, so 4 statements with 3 bold entries give 3 rows and drop the
 * fourth. Each pair is styled with FontWeight.Bold through styleSubstring.
 */
private fun formattedTrustStatements(
    standardText: Array<String>,
    boldText: Array<String>,
) = standardText.zip(boldText).map { (standard, bold) ->
    standard.styleSubstring(
        bold,
        FontWeight.Bold,
    )
}

/**
 * Previews
 */
@Preview
@Composable
private fun PreviewTrustFactorLongTerm() = TrustFactors(
    bookingType = BookingType.PreBookLongTerm,
    onGuaranteeClick = {},
)

/**
 * PreBookShortTerm selects the plain trust_factor_statements pair.
 */
@Preview
@Composable
private fun PreviewTrustFactorShortTerm() = TrustFactors(
    bookingType = BookingType.PreBookShortTerm,
    onGuaranteeClick = {},
)

/**
 * ParkNow matches neither prebook branch, so this preview shows the non-prebook statements.
 */
@Preview
@Composable
private fun PreviewTrustFactorParkNow() = TrustFactors(
    bookingType = BookingType.ParkNow,
    onGuaranteeClick = {},
)
