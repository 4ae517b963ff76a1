/*
 * Draws a bordered card for a monthly plan type: a coloured stripe on the left, then a column with
 * an icon and uppercase plan label, the plan's description, and a right-aligned underlined link
 * that invokes onReadMoreClick. All text comes from string resources picked through the plan
 * type's textRes and descriptionTextRes, so the card keeps no state and only reports taps upward.
 * The two previews render it for the same plan type, differing only in the showAlternateText
 * argument.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dropdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun MonthlyPlanExtraInfo(
    planType: LtPlanType,
    showAlternateText: Boolean,
    onReadMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape feeds both border and clip, so the stripe's corners follow the same 4dp rounding
    // as the outline.
    val shape = RoundedCornerShape(4.dp)
    // IntrinsicSize.Max sizes the row to its tallest child, the text column, which gives the
    // stripe's fillMaxHeight a definite height to stretch to.
    Row(
        modifier
            .height(IntrinsicSize.Max)
            .border(
                BorderStroke(1.dp, colorResource(id = R.color.primary2DC98A)),
                shape,
            )
            .clip(shape),
    ) {
        // Decorative stripe in the same colour as the border; its 6dp width sits inside the
        // clipped rounded edge.
        Box(
            modifier = Modifier
                .width(6.dp)
                .fillMaxHeight()
                .background(colorResource(id = R.color.primary2DC98A)),
        )

        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null because the label next to it carries the meaning for
                // accessibility.
                Image(
                    painter = painterResource(R.drawable.ic_list_space),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                )

                Spacer(modifier = Modifier.width(8.dp))
                // The plan label fills the placeholder in the format string first, then the whole
                // result is uppercased, template words included.
                Text(
                    text = stringResource(
                        R.string.monthly_plan_spaces_label,
                        stringResource(planType.textRes),
                    ).uppercase(),
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row {
                Text(
                    text = stringResource(
                        planType.descriptionTextRes,
                    ),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // align(Alignment.End) places this row at the column's right edge, which is as wide as
            // its widest child.
            Row(
                modifier = Modifier.align(Alignment.End),
            ) {
                // Only this text has a click target; tapping the rest of the card does nothing.
                Text(
                    text = stringResource(R.string.read_more_button_label),
                    modifier = Modifier.clickable(onClick = onReadMoreClick),
                    color = colorResource(id = R.color.primary2DC98A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily,
                    style = TextStyle(
                        textDecoration = TextDecoration.Underline,
                    ),
                )
            }
        }
    }
}

/**
 * Preview with showAlternateText false, for the ANY_3_DAYS plan type.
 */
@Preview
@Composable
fun MonthlyPlanExtraInfoPreview() {
    MonthlyPlanExtraInfo(
        planType = LtPlanType.ANY_3_DAYS,
        showAlternateText = false,
        onReadMoreClick = {},
    )
}

/**
 * Same plan type as the preview above, with showAlternateText set to true.
 */
@Preview
@Composable
fun MonthlyPlanExtraInfoWithAlternateTextPreview() {
    MonthlyPlanExtraInfo(
        planType = LtPlanType.ANY_3_DAYS,
        showAlternateText = true,
        onReadMoreClick = {},
    )
}
