/*
 * Renders a vertical panel that explains one monthly plan type. It shows a header row with an icon
 * and an uppercased label, then a subtitle, a divider, the plan's longer description and a confirm
 * button that hands clicks to the caller. The plan's short text resource is resolved once and fed
 * into both the label and subtitle format strings.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsConfirmButton
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.text.montBold

/**
 * The caller's modifier comes first and the 24dp inner padding is added after it, so caller size
 * or background settings wrap the padded content.
 */
@Composable
fun MonthlyPlanInfo(
    monthlyPlanType: LtPlanType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved once so the header and the subtitle insert the same localized plan text as
        // their format argument.
        val planDesc = stringResource(monthlyPlanType.textRes)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With a null contentDescription, accessibility services treat the icon as decorative
            // and skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_list_space),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // uppercase() runs after formatting, so the inserted plan text is uppercased along
            // with the label, using the default locale.
            Text(
                text = stringResource(R.string.monthly_plan_spaces_label, planDesc).uppercase(),
                color = colorResource(R.color.primary101921),
                fontSize = 16.sp,
                style = montBold
            )
        }
        Text(
            text = stringResource(R.string.monthly_plan_info_subtitle, planDesc),
            fontSize = 14.sp,
            style = montBold,
            color = colorResource(R.color.primary101921),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp)
        )
        GreenDivider()
        Text(
            text = stringResource(monthlyPlanType.descriptionTextRes),
            fontSize = 14.sp,
            color = colorResource(R.color.primary101921),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp)
        )
        // onClick is passed straight to the button, so closing or any other reaction is left to
        // the caller.
        YpsConfirmButton(onClick = onClick)
    }
}

@Preview()
@Composable
fun MonthlyPlanInfoPreview() {
    // The trailing lambda is onClick, and it is empty, so pressing the button in the preview does
    // nothing.
    MonthlyPlanInfo(
        monthlyPlanType = LtPlanType.ANY_3_DAYS
    ) {

    }
}
