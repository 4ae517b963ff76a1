/*
 * Keeps four composable lambdas as vals of a singleton object, so each is created once and the
 * same instance is reused. The first takes a Boolean and shows a loading indicator only when it is
 * true. The other three render the confirm label, the title and the message of the delete-vehicle
 * dialog.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

// Shared composable content for the vehicle details screen and its delete dialog.
object `ComposableSingletons$VehicleDetailsKt` {

    // Full-screen loading indicator, shown only while loading.
    internal val lambda_1: @Composable (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            // When isLoading is false nothing is emitted, so no space is taken. When it is true,
            // fillMaxSize covers the whole parent.
            LoadingComposable(Modifier.fillMaxSize())
        }
    }

    /**
     * The RowScope receiver means this can only be called inside a row-shaped slot, such as a Row
     * or a Material Button's content.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_vehicle_dialog_confirm),
            modifier = Modifier.padding(vertical = 4.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The colour comes from the com.welrivex.yourparkingspace R class, while the text comes from
     * the app module's R. fillMaxWidth lets TextAlign.Center centre the title across the full
     * dialog width.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_vehicle_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Set below the title at 14 sp instead of 16 sp, in soleilFamily at default weight.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_vehicle_dialog_message),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
    }
}
