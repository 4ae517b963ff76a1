/*
 * Lays out a sheet with a close icon aligned to the end, above a white panel with rounded top
 * corners. The panel holds DraggableIcon and then the caller's content. Tapping the close icon
 * only invokes onDismiss and does not hide anything itself, so the caller must remove the sheet.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun BottomSheet(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    Column {
        // Padding comes before clickable, so the 18dp margin lies outside the tap area and only
        // the icon's bounds respond.
        CloseIcon(
            modifier = Modifier
                .padding(18.dp)
                .align(Alignment.End)
                .clickable(onClick = onDismiss)
        )

        Column(
            Modifier.background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
            )
        ) {
            DraggableIcon(
                Modifier
                    .padding(top = 18.dp)
                    .align(Alignment.CenterHorizontally)
            )
            content()
        }
    }
}

@Composable
private fun CloseIcon(
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = null,
        modifier = modifier
    )
}
