/*
 * Shows a monthly-plan dropdown above explanatory text for the same plan type, stacked in a column
 * and aligned to the start edge. The caller supplies the selected plan and both click callbacks,
 * and the multiple-plan flag picks which wording the text uses.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.domain.models.LtPlanType

/**
 * Holds no selection of its own, so the caller must change monthlyPlanType after onDropdownClick
 * for both children to update.
 */
@Composable
fun MonthlyPlanDropDownWithExtraInfo(
    monthlyPlanType: LtPlanType,
    enabled: Boolean,
    spaceSupportsMultiplePlans: Boolean,
    onDropdownClick: () -> Unit,
    onReadMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // enabled reaches only the dropdown, not the extra info below.
        MonthlyPlanDropDown(
            monthlyPlanType = monthlyPlanType,
            enabled = enabled,
            onClick = onDropdownClick
        )

        // Below this 10dp gap the flag is inverted, so a single-plan space (false) passes
        // showAlternateText = true.
        Spacer(modifier = Modifier.height(10.dp))

        // Extra info is only shown when the space offers a single plan
        MonthlyPlanExtraInfo(
            planType = monthlyPlanType,
            showAlternateText = !spaceSupportsMultiplePlans,
            onReadMoreClick = onReadMoreClick
        )
    }

}

/**
 * Covers the enabled single-plan case; the next preview covers disabled with multiple plans.
 */
@Composable
fun MonthlyPlayDropDownEnabledWithExtraInfoPreview() {
    MonthlyPlanDropDownWithExtraInfo(
        monthlyPlanType = LtPlanType.MON_FRI,
        enabled = true,
        spaceSupportsMultiplePlans = false,
        onDropdownClick = {},
        onReadMoreClick = {}
    )
}

@Composable
fun MonthlyPlayDropDownDisabledWithExtraInfoPreview() {
    MonthlyPlanDropDownWithExtraInfo(
        monthlyPlanType = LtPlanType.MON_FRI,
        enabled = false,
        spaceSupportsMultiplePlans = true,
        onDropdownClick = {},
        onReadMoreClick = {}
    )
}
