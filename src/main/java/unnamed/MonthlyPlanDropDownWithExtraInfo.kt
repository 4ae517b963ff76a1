/*
 * Stacks the monthly plan dropdown above its extra-info panel in a column, with a 10dp gap between
 * them. The same plan type is passed to both, so they always describe one plan.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import com.welrivex.yourparkingspace.domain.models.LtPlanType

/**
 * showInfo only drives the dropdown's arrow state. The extra-info panel is composed whatever its
 * value.
 */
@Composable
fun MonthlyPlanDropDownWithExtraInfo(
    monthlyPlanType: LtPlanType,
    showInfo: Boolean,
    tooltipRules: TooltipRules,
    dismissTooltip: () -> Unit,
    onDropdownClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Dropdown
        MonthlyPlanDropDown(
            selectedPlan = monthlyPlanType,
            arrowExpanded = showInfo,
            onClick = onDropdownClick,
        )
        // Only the outer column receives the caller's modifier. The children use their own
        // defaults.
        Spacer(modifier = Modifier.height(10.dp))
        // Extra Info
        MonthlyPlanExtraInfo(
            tooltipRules = tooltipRules,
            dismissTooltip = dismissTooltip,
            planType = monthlyPlanType
        )
    }
}
