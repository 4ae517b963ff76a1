/*
 * Lays out a bottom sheet: a close icon above a white panel with rounded top corners, which holds
 * a centered DraggableIcon followed by the caller's content. YpsBottomSheet only passes onDismiss
 * to the close icon's click and keeps no visibility state, so the caller must hide the sheet
 * itself.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun YpsBottomSheet(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    Column {
        // Because clickable comes after padding, the 18dp padding counts as part of the tap area;
        // the icon sits at the end edge, outside the white panel.
        CloseIcon(modifier = Modifier
            .padding(18.dp)
            .align(Alignment.End)
            .clickable(onClick = onDismiss))
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            DraggableIcon(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // The content is drawn below the handle inside the white panel, on its background.
            content()
        }
    }
}

@Composable
private fun CloseIcon(modifier: Modifier = Modifier) {
    // With a null contentDescription, screen readers get no label for the close icon.
    Image(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = null
    )
}

@Preview
@Composable
private fun BottomSheetPreview() {
    YpsBottomSheet(onDismiss = { }) {
        Text("The bottom sheet content.")
    }
}
