/*
 * Draws a small green, rounded badge holding a bold white label taken from a string resource, with
 * a preview that renders it using default settings.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun DefaultBadge(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before the background in the chain, so padding passed in stays
    // outside the green area.
    Box(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.green2DC98A),
                shape = RoundedCornerShape(2.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The label comes from the app module's R class, while the color comes from the R class
        // imported above. Its padding is horizontal only, so the badge is 8.dp wider than the text
        // and hugs its height.
        Text(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.my_vehicles_list_default),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }
}

@Preview
@Composable
private fun PreviewDefaultBadge() {
    DefaultBadge()
}
