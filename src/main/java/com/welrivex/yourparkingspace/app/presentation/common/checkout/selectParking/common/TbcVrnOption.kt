/*
 * Renders a checkbox next to a fixed text label on one vertically centred row. The caller supplies
 * the checked value and the change callback. The composable keeps no state of its own, so the box
 * only changes when the caller passes a new checked value. A preview shows it in the checked
 * state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun TbcVrnOption(checked: Boolean, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clicks go straight to onCheckedChange; when enabled is false, the checkbox does not
        // respond to input.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(id = R.color.primary2DC98A))
        )
        // Weight 1f gives the label all the row width left after the checkbox.
        Text(
            text = stringResource(id = R.string.tbc_vrn_button_label),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )

    }
}

@Preview
@Composable
fun TbcVrnOptionPreview() {
    TbcVrnOption(checked = true) {}
}
