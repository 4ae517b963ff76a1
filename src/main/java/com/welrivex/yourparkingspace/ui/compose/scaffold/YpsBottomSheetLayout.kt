/*
 * Wraps Material's ModalBottomSheetLayout so callers pass only the sheet state and two slots, with
 * the sheet drawn flat and transparent. A preview shows it with the sheet hidden.
 */
package com.welrivex.yourparkingspace.ui.compose.scaffold

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun YpsBottomSheetLayout(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Zero elevation and transparent background and content colors leave all sheet visuals to
    // sheetContent. The status-bar spacer placed before it keeps an expanded sheet's content below
    // the status bar.
    ModalBottomSheetLayout(
        sheetContent = {
            Spacer(modifier = Modifier.statusBarsPadding())
            sheetContent()
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        content = content,
    )
}

@Preview
@Composable
private fun YpsBottomSheetLayoutPreview() {
    // Starting Hidden means the preview renders only the body text, with no sheet visible.
    YpsBottomSheetLayout(
        sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
        ),
        sheetContent = {},
        content = {
            Text(text = "Example Text")
        },
    )
}
