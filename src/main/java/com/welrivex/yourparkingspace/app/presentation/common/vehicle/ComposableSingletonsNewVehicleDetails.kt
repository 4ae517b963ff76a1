/*
 * Holds shared composable pieces for a vehicle details screen. They are a loading overlay, a bold
 * white "Apply" label for a button row, a centred bold "Edit Vehicle Details" title, and plain
 * "Make", "Model" and "Colour" texts. Because each is a val in an object, each lambda is created
 * once and the same instance is reused wherever it is passed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily

object ComposableSingletonsNewVehicleDetails {
    // Shows the loading overlay while loading
    internal val lambda_1: @Composable (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            // The overlay fills its parent's whole area, and when isLoading is false nothing is
            // emitted.
            LoadingComposable(modifier = Modifier.fillMaxSize())
        }
    }

    // Label of the "Apply" button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = "Apply",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * fillMaxWidth(1f) makes the text span the full width, so TextAlign.Center centres it across
     * that width rather than within the text's own bounds.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = "Edit Vehicle Details",
            modifier = Modifier.fillMaxWidth(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * These texts use the default Text styling, unlike the title and button label above.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text("Make")
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text("Model")
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text("Colour")
    }
}
