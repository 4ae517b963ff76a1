/*
 * Composable screen for entering a vehicle registration. It stacks a banner, a centred placeholder
 * image and a VrnEntry field in a top-aligned column, and moves focus to the field once when the
 * screen first appears. The screen keeps no state besides the focus requester: the caller owns
 * vrn, receives every edit through onValueChange and handles the find action through
 * onFindVehicleClick.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.AddNewVehicleBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehiclePlaceholderImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnEntry

@Composable
fun AddNewVehicleScreen(
    vrn: String,
    onValueChange: (String) -> Unit,
    onFindVehicleClick: () -> Unit
) {

    // Used to request focus on start up.
    val requester = remember { FocusRequester() }

    // Keyed on Unit, this effect runs only once, after the first composition, when VrnEntry has
    // already attached the requester through focusRequester; later recompositions caused by typing
    // do not request focus again.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Banner
        AddNewVehicleBanner(Modifier.height(70.dp))
        Divider()
        // The column aligns children to the start, so this image needs its own align to be centred
        // horizontally.
        VehiclePlaceholderImage(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp, bottom = 48.dp)
        )
        Divider()
        // findVehicleEnabled counts characters with whitespace removed: " A " counts 1 and gives false,
        // while "A B" counts 2 and gives true.
        VrnEntry(
            vrn = vrn,
            findVehicleEnabled = vrn.filterNot(Char::isWhitespace).length >= 2,
            onFindVehicleClick = onFindVehicleClick,
            onValueChange = onValueChange,
            focusRequester = requester
        )

    }
}
