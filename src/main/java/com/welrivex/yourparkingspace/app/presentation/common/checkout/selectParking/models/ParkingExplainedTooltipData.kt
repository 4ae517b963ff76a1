/*
 * Pairs a string resource id for tooltip body text with TooltipRules, defaulting to a fresh
 * TooltipRules().
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules

data class ParkingExplainedTooltipData(
    @StringRes val body: Int,
    val rules: TooltipRules = TooltipRules()
)
