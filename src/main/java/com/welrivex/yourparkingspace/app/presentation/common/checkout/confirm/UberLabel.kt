/*
 * Draws the Uber label string as a small badge with a white fill, a 1dp dark outline and 4dp
 * rounded corners; the caller chooses the font size.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.uberFontFamily

@Composable
fun UberLabel(fontSize: TextUnit) {
    val shape = RoundedCornerShape(4.dp)

    // Background and border reuse one shape so both follow the rounded corners. Padding applied
    // after the border puts the space inside the outline.
    Text(text = stringResource(id = R.string.uber_label),
            modifier = Modifier.background(colorResource(R.color.white),
                            shape)
                    .border(1.dp, colorResource(R.color.primary101921), shape)
                    .padding(horizontal = 6.dp, vertical = 4.dp),
            color = colorResource(R.color.primary101921),
            fontSize = fontSize,
            fontFamily = uberFontFamily)
}
