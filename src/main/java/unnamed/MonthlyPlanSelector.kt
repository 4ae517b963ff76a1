package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import kotlinx.coroutines.flow.Flow

/**
 * Picking an item only calls onSelectionChange, so the label and check mark change only when the
 * caller passes a new selectedPlan.
 */
@Composable
fun MonthlyPlanSelector(
    modifier: Modifier = Modifier,
    selectedPlan: LtPlanType,
    onSelectionChange: (LtPlanType) -> Unit,
) {
    // a mutable state that mirrors the expanded/collapsed state of the menu
    val expanded = remember {
        // remember keeps the flag across recompositions, but it resets to false if the composable
        // leaves the composition.
        mutableStateOf(false)
    }

    // The DropdownMenu is positioned relative to this Box, so its offset is measured from here.
    Box (modifier = modifier.fillMaxWidth())
    {
        // clickable comes after padding, so only the area inside the 12dp/6dp padding toggles the
        // menu.
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable {
                // when clicking this button the selector should reverse it's current
                // expanded state (i.e. if it's expanded, it should collapse and vice versa)
                expanded.value = !expanded.value
            }
            , verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = Strings.planSelectorLabel),
                color = colorResource(id = Colors.textPrimary),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ProximaNova.fontFamily()
            )
            // weight(1f) gives this text all the leftover width, which keeps the arrow icon at the
            // right edge.
            Text(
                text = stringResource(id = selectedPlan.getTextRes()),
                Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = colorResource(id = Colors.textPrimary),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ProximaNova.fontFamily()
            )
            ResourceIcon(
                CardTypeConstants.arrowDown,
                14.dp,
                colorResource(id = Colors.iconTint)
            )
        }

        // the drop-down menu that does the actual work!
        DropdownMenu(
            // which determines the visibility of the menu
            expanded = expanded.value,
            onDismissRequest = {
                // if the dialog loses focus, we should hide the menu again
                expanded.value = false
            },
            // give the menu a background colour and 40% of the available width
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxWidth(0.4f)
            ,
            // Change the position of the menu, so that it appears under the button
            offset = DpOffset(x = 0.dp, y = 8.dp)
        ) {
            // a new menu item gets added for each LtPlanType option available
            LtPlanType.values().forEach {
                DropdownMenuItem(
                    onClick = {
                        // when one of the items is clicked, execute the user's choice callback
                        onSelectionChange(it)
                        // then close the menu
                        expanded.value = false
                    },
                    modifier = Modifier
                        .background(color = Color.White)
                        .fillMaxSize(),
                ) {
                    // each menu item should display the type as text
                    // and the currently selected item should have a check icon on the right
                    Text(
                        text = stringResource(id = it.getTextRes()),
                        Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(id = Colors.textPrimary),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = ProximaNova.fontFamily()
                    )
                    // Enum equality, so exactly one item carries the check icon.
                    if (it == selectedPlan) {
                        ResourceIcon(
                            CardTypeConstants.selectedCheck,
                            18.dp,
                            colorResource(id = Colors.iconTint)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Until the flow emits its first value, the selector shows MON_SUN as the selected plan.
 */
@Composable
fun MonthlyPlanSelector(
    modifier: Modifier = Modifier,
    selectedPlanFlow: Flow<LtPlanType>,
    onSelectionChange: (LtPlanType) -> Unit,
) {
    // Each emission recomposes with the latest plan. onSelectionChange is passed through
    // unchanged, so the check mark moves only once the flow emits the new choice.
    MonthlyPlanSelector(
        modifier = modifier,
        selectedPlan = selectedPlanFlow.collectAsState(initial = LtPlanType.MON_SUN).value,
        onSelectionChange = onSelectionChange
    )
}
