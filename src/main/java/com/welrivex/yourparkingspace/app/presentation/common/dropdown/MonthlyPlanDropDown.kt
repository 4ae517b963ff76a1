/*
 * Builds a two-line label for a monthly plan picker, with a caption on the first line and the
 * chosen plan's name in bold on the second. It hands this label to DropDownText, which supplies
 * the styling, the enabled look and tap handling. The previews show one plan enabled and a
 * different plan disabled.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.LtPlanType

@Composable
fun MonthlyPlanDropDown(
    monthlyPlanType: LtPlanType,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // stringResource has to run during composition, so the label is assembled here instead of
    // being passed in. Each LtPlanType's textRes must be a valid string resource id.
    val text = buildAnnotatedString {
        append(stringResource(id = R.string.monthly_picker_plan_text) + "\n")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(id = monthlyPlanType.textRes))
        }
    }

    // The click is forwarded unchanged and no state is kept here. Opening a menu and changing
    // monthlyPlanType are up to the caller.
    DropDownText(
        text = text,
        enabled = enabled,
        onDropDownClick = onClick,
        modifier = modifier
    )
}

@Preview
@Composable
fun MonthlyPlanTypeDropDownEnabledPreview() {
    MonthlyPlanDropDown(
        monthlyPlanType = LtPlanType.MON_FRI,
        enabled = true,
        onClick = {  },
    )
}

@Preview
@Composable
fun MonthlyPlanTypeDropDownDisabledPreview() {
    MonthlyPlanDropDown(
        monthlyPlanType = LtPlanType.ANY_3_DAYS,
        enabled = false,
        onClick = {  },
    )
}
