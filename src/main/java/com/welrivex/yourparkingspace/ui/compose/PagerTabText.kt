/*
 * Draws one tab label that can be tapped, with bold 13sp centred text whose colour shows whether
 * the tab is selected. The caller owns the selection state and passes it in as `active`. The two
 * previews render the selected and unselected states.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun PagerTabText(
    active: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // White when active, neutral grey otherwise.
    val textColor = if (active) Color.White else colorResource(R.color.neutral4A697C)

    // Because `clickable` comes before `padding`, the tap area also covers the 8dp of vertical
    // padding.
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        color = textColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )

}

@Preview
@Composable
private fun ActivePagerTabText() {
    // The trailing lambda is `onClick`, left empty so that tapping does nothing in the preview.
    PagerTabText(
        active = true,
        text = "Active Tab",
    ) {

    }
}
@Preview
@Composable
private fun InactivePagerTabText() {
    PagerTabText(
        active = false,
        text = "Inactive Tab",
    ) {

    }
}
