/*
 * Text input composable. The field shows inputValue and reports edits through onValueChange, so
 * typed text appears only once the caller feeds the new value back.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/**
 * A labelled text field with a tip line under it.
 */
@Composable
fun TextEntry(
    inputValue: String,
    label: String,
    tipText: String,
    onClick: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // The click handler sits on the whole column, tip line included.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        TextField(
            value = inputValue,
            onValueChange = onValueChange,
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth()
        )
        // The tip line is shown in every case, at 12sp.
        Text(text = tipText, fontSize = 12.sp)
    }
}
