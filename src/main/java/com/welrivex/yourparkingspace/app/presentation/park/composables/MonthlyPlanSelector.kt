/*
 * Shows a full-size white row with a plan label, the current plan's text and a chevron, and
 * tapping the row opens or closes a dropdown that lists every LtPlanType with a tick beside the
 * selected one. The Flow overload collects the flow into Compose state and passes the value to the
 * value overload, so both overloads render through one path. The selection is never stored here.
 * Picking an item only reports it through onSelectionChange and closes the menu, and the tick
 * moves only when the caller passes a new plan back in.
 */
package com.welrivex.yourparkingspace.app.presentation.park.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon

import kotlinx.coroutines.flow.Flow

/**
 * Until the flow emits, collectAsState supplies MON_SUN as the initial value, so the row and the
 * tick show MON_SUN on first composition.
 */
@Composable
fun MonthlyPlanSelector(
    modifier: Modifier = Modifier,
    selectedPlanFlow: Flow<LtPlanType>,
    onSelectionChange: (LtPlanType) -> Unit
) {
    MonthlyPlanSelector(
        modifier = modifier,
        selectedPlan = selectedPlanFlow.collectAsState(LtPlanType.MON_SUN).value,
        onSelectionChange = onSelectionChange
    )
}

@Composable
fun MonthlyPlanSelector(
    modifier: Modifier = Modifier,
    selectedPlan: LtPlanType,
    onSelectionChange: (LtPlanType) -> Unit
) {
    // This flag is the only local state and is held across recompositions by remember. It starts
    // closed and returns to closed if the composable leaves composition.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // In the modifier chain, clickable comes after padding, so taps on the 12dp horizontal and
        // 6dp vertical padding band do not toggle the menu.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(id = R.string.monthly_picker_plan_text),
                color = colorResource(R.color.primary101921),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )

            // weight(1f) gives this text all the width left after the label and the icon, which
            // pushes the chevron to the row's end.
            Text(
                text = stringResource(selectedPlan.textRes),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = colorResource(R.color.primary101921),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily
            )

            YpsIcon(R.drawable.ic_chevron_down, 14.dp, colorResource(R.color.primary2DC98A))
        }

        // The menu is anchored to the Box's top-start corner and shifted 8dp down, and it takes
        // 40% of the width available to it. Dismissing it, for example by tapping outside, only
        // closes it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(0.4f),
            offset = DpOffset(0.dp, 8.dp),
        ) {
            // Items appear in the enum's declaration order. Each item closes the menu after
            // reporting its plan, even when that plan is already selected.
            LtPlanType.values().forEach { plan ->
                DropdownMenuItem(
                    onClick = {
                        onSelectionChange(plan)
                        expanded = false
                    },
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(plan.textRes),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(R.color.primary101921),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = soleilFamily
                    )

                    // The tick appears only for the entry equal to the plan passed in, not the one
                    // just tapped, until the caller recomposes with the new value.
                    if (plan == selectedPlan) {
                        YpsIcon(R.drawable.ic_tick, 18.dp, colorResource(R.color.primary2DC98A))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun MonthlyPlanSelectorPreview() {
    // The preview uses the value overload with a no-op callback, so picking an item in it never
    // moves the tick off MON_FRI.
    MonthlyPlanSelector(selectedPlan = LtPlanType.MON_FRI, onSelectionChange = {})
}
