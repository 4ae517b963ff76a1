/*
 * Holds the monthly plan tooltip settings: an enabled flag, the dismissed plan types and the
 * rules, all off or empty by default.
 */
package unnamed

import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import com.welrivex.yourparkingspace.domain.models.LtPlanType

data class MonthlyPlanTooltipState(
    val enabled: Boolean = false,
    val dismissed: List<LtPlanType> = ArrayList(),
    val rules: TooltipRules = TooltipRules(),
)
