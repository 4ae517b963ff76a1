/*
 * Wraps any composable content in a box that fills the available width. The box has a 1dp
 * light-grey border with 4dp rounded corners and 4dp of inner padding. The preview shows a
 * `TextEntry` placed inside it.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun TextEntryBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied first, so any outer padding it adds sits outside the
    // border. `padding` comes after `border`, so that spacing falls inside the outline.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.neutralCDD9E1), RoundedCornerShape(4.dp))
            .padding(4.dp)
    ) {
        content()
    }
}

@Preview
@Composable
private fun PreviewTextEntryBox() {
    TextEntryBox {
        // The sample values and no-op callbacks only fill the preview.
        TextEntry(
            inputValue = "Jane Sample",
            label = "Input Label",
            tipText = "Sample tip text",
            onClick = {  },
            onValueChange = {  }
        )
    }
}
