/*
 * Draws a full-screen error state: a message above a green retry button, grouped in a column
 * inside a box with 32 dp side padding. The caller supplies both strings and the retry callback,
 * and the composable keeps no state of its own.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun BasicErrorScreen(errorText: String, buttonText: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The column's own align(Center) overrides the box's TopStart alignment for this child.
        // The group therefore sits mid-screen, while Alignment.Start keeps the message
        // left-aligned within it.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = errorText,
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 14.sp,
                fontFamily = soleilFamily
            )
            // A tap calls onRetry directly. The button's align(CenterHorizontally) centers it
            // under the message, 18 dp below.
            Button(
                onClick = onRetry, modifier = Modifier
                    .padding(top = 18.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.green2DC98A)
                )
            ) {
                Text(text = buttonText, color = colorResource(id = R.color.primary101921))
            }
        }
    }
}

/**
 * Renders placeholder strings with a no-op retry for the design-time preview.
 */
@Preview
@Composable
private fun BasicErrorScreenPreview() {
    BasicErrorScreen(
        errorText = "Error Text",
        buttonText = "Button Text",
        onRetry = {}
    )
}
