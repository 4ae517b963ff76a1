/*
 * Draws one rounded, bordered row with a text label, an info icon and a checkbox pushed to the far
 * end. The row keeps no state of its own. The caller owns the checked value: it passes it in as
 * isChecked, and onCheckedChange sends it each toggle, while onInfoClick carries taps on the icon.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon

@Composable
fun ReservableOption(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onInfoClick: () -> Unit
) {

    // One shape goes to both background and border so that the fill and the outline share the same
    // rounded corners.
    val shape = RoundedCornerShape(4.dp)

    // Modifier order matters here: background and border come before padding, so the padding sits
    // inside the border rather than outside it.
    Row(
        modifier = modifier
            .background(colorResource(R.color.white), shape)
            .border(1.dp, colorResource(R.color.primary2DC98A), shape)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(R.string.configure_uber_only_reservable_ride_text),
            modifier = Modifier.padding(end = 6.dp),
            color = colorResource(R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Normal
        )

        YpsInfoIcon(onInfoClick)

        // The weighted spacer takes all leftover width, so the checkbox stays at the right edge
        // however long the label is.
        Spacer(Modifier.weight(1f))

        // The box shows only the isChecked it is given, so the caller must feed the new value back
        // or the tick will not change.
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.primary2DC98A),
                uncheckedColor = colorResource(R.color.neutral4A697C)
            )
        )

    }

}

@Preview
@Composable
fun ReservableOptionPreview() {

    // The preview is fixed in the checked state, and its callbacks do nothing, so taps have no
    // effect.
    ReservableOption(isChecked = true, onCheckedChange = {}, onInfoClick = {})

}
