/*
 * Renders one row with an extra's price and a checkbox, both driven by an ExtraPurchaseState. The
 * price text and its spacer show only when the price string is non-blank. The price colour falls
 * back to a fixed resource when the caller passes none. Checkbox toggles go straight to the
 * state's callback, so the caller owns the selected flag and must supply updated state to change
 * what is shown.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.mockData.MockExtraPurchaseState
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExtraPriceAndCheckbox(
    purchaseState: ExtraPurchaseState,
    color: Color? = null
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A blank or whitespace-only price, such as " ", skips both the text and the spacer,
        // leaving the checkbox alone at the row start.
        if (purchaseState.price.isNotBlank()) {
            PriceText(
                stringResource(R.string.add_extras_price, purchaseState.price),
                color = color
            )

            Spacer(modifier = Modifier.width(12.dp))
        }

        // Drop the minimum touch target so the checkbox sits tight against the price
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            // The checkbox keeps no state of its own, so it keeps showing purchaseState.selected
            // until a new state arrives.
            Checkbox(
                checked = purchaseState.selected,
                onCheckedChange = purchaseState.onSelectionChange,
                colors = CheckboxDefaults.colors(
                    colorResource(R.color.primary2DC98A),
                    colorResource(R.color.primary2DC98A)
                )
            )
        }
    }
}

@Composable
private fun PriceText(
    text: String,
    color: Color?
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp),
        color = color ?: colorResource(R.color.neutral003E52),
        fontSize = 14.sp,
        style = soleilBold
    )
}

@Preview
@Composable
fun ExtraPriceAndCheckboxCheckedPreview() {
    ExtraPriceAndCheckbox(MockExtraPurchaseState())
}

@Preview
@Composable
fun ExtraPriceAndCheckboxUncheckedPreview() {
    ExtraPriceAndCheckbox(MockExtraPurchaseState(selected = false))
}
