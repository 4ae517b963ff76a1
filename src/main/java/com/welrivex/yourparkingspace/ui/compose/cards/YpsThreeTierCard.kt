/*
 * Draws a stateless card with a rounded green outline that stacks a small grey label, a
 * caller-supplied middle slot and a larger bold label, all centred horizontally. The caller's
 * modifier is applied before the border and padding, so any fixed height it sets decides how much
 * room the middle slot gets, as the preview does with 120 dp.
 */
package com.welrivex.yourparkingspace.ui.compose.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import com.welrivex.yourparkingspace.uicomponents.R

// A simple, stateless card that displays 3 tiers of text, with the middle
// section filled with the content defined by the given composable
@Composable
fun YpsThreeTierCard(
    topText: String,
    bottomText: String,
    modifier: Modifier = Modifier,
    centreContent: @Composable () -> Unit
) {
    // The border is applied before the padding, so the outline sits on the card's outer edge and
    // the 8 dp horizontal and 12 dp vertical padding falls inside it.
    Column(
        modifier = modifier
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.primary2DC98A)
                ),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top label is the quieter caption: 13 sp in a lighter neutral colour, against 16 sp
        // bold for the bottom label.
        Text(
            text = topText,
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )

        // Weight 1f gives this box all the height left after both labels, which keeps the bottom
        // label at the card's base. Its own 12 dp vertical padding keeps the centred slot content
        // away from both labels.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
            content = {
                centreContent.invoke()
            }
        )

        // The font comes from the soleilBold style here rather than from a fontFamily argument as
        // in the top label.
        Text(
            text = bottomText,
            color = colorResource(id = R.color.neutral0D1C2E),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = soleilBold
        )
    }
}

@Preview
@Composable
fun YpsThreeTierCardPreview() {
    // Empty centre content leaves only the two labels, split by the weighted gap inside the 120 dp
    // height.
    YpsThreeTierCard(
        topText = "Top Text",
        bottomText = "Bottom Text",
        modifier = Modifier.height(120.dp)
    ) {}
}
