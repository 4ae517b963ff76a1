/*
 * Shows a dialog for editing a vehicle's make, model and colour, seeded from the given
 * VehicleData. Each field's text is held in local Compose state while the user types, so nothing
 * leaves the dialog until Apply is pressed. Apply hands the three current strings to
 * updateVehicleDetails and then asks the caller to hide the dialog through setShowDialog(false).
 * Cancel and an outside dismissal only hide the dialog, so any edits are dropped.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.MontBold
import com.welrivex.yourparkingspace.ui.compose.text.SoleilBold

/**
 * The caller owns the visibility flag; this dialog only ever passes false to setShowDialog and
 * never shows itself. updateVehicleDetails receives make, model and colour in that order.
 */
@Composable
fun EditDetailsDialog(
    setShowDialog: (Boolean) -> Unit,
    vehicleData: VehicleData,
    updateVehicleDetails: (String, String, String) -> Unit
) {
    // remember has no keys, so the initial values are read from vehicleData only when the dialog
    // first enters composition. If vehicleData changes while the dialog is open, the fields keep
    // their old text until the dialog is removed and shown again. Destructuring yields the current
    // value and its setter, and each recomposition reads the newest value.
    val (make, setMake) = remember {
        mutableStateOf(vehicleData.make)
    }
    val (model, setModel) = remember {
        mutableStateOf(vehicleData.model)
    }
    val (colour, setColour) = remember {
        mutableStateOf(vehicleData.colour)
    }

    // Tapping outside or pressing back closes the dialog without calling updateVehicleDetails, so
    // typed changes are discarded.
    AlertDialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Cancel is plain underlined text made clickable rather than a Button, and it
                // behaves the same as a dismissal.
                Text(
                    modifier = Modifier
                        .clickable {
                            setShowDialog(false)
                        }
                        .align(Alignment.CenterVertically),
                    text = stringResource(id = R.string.edit_details_dialog_cancel_button),
                    color = colorResource(id = R.color.neutral4A697C),
                    fontSize = 14.sp,
                    style = SoleilBold,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )

                // The weighted spacer takes all free width, pinning Cancel to the left edge and
                // Apply to the right.
                Spacer(modifier = Modifier.weight(1f))

                // The update is sent before the dialog is hidden, using whatever the fields hold
                // at that moment. There is no trimming or validation, so empty or blank strings
                // pass straight through; for example, clearing Colour and pressing Apply sends ""
                // as the colour.
                Button(
                    onClick = {
                        updateVehicleDetails(
                            make,
                            model,
                            colour
                        )
                        setShowDialog(false)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.green2DC98A)
                    ),
                    content = ComposableSingletons.EditDetailsDialogKt.lambda_1
                )
            }
        },
        title = ComposableSingletons.EditDetailsDialogKt.lambda_2,
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Make is styled larger and bold (16sp Mont) while model and colour use 13sp
                // Soleil, giving make more visual weight. All three fields share the same white
                // background and green cursor, indicator and label colours.
                TextField(
                    value = make,
                    onValueChange = {
                        setMake(it)
                    },
                    label = ComposableSingletons.EditDetailsDialogKt.lambda_3,
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montFamily
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = colorResource(id = R.color.green2DC98A),
                        focusedIndicatorColor = colorResource(id = R.color.green2DC98A),
                        focusedLabelColor = colorResource(id = R.color.green2DC98A)
                    )
                )

                // Any change to the shared field colours has to be repeated in all three
                // TextFields, because each builds its own textFieldColors.
                TextField(
                    value = model,
                    onValueChange = {
                        setModel(it)
                    },
                    label = ComposableSingletons.EditDetailsDialogKt.lambda_4,
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 13.sp,
                        fontFamily = soleilFamily
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = colorResource(id = R.color.green2DC98A),
                        focusedIndicatorColor = colorResource(id = R.color.green2DC98A),
                        focusedLabelColor = colorResource(id = R.color.green2DC98A)
                    )
                )

                TextField(
                    value = colour,
                    onValueChange = {
                        setColour(it)
                    },
                    label = ComposableSingletons.EditDetailsDialogKt.lambda_5,
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 13.sp,
                        fontFamily = soleilFamily
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = colorResource(id = R.color.green2DC98A),
                        focusedIndicatorColor = colorResource(id = R.color.green2DC98A),
                        focusedLabelColor = colorResource(id = R.color.green2DC98A)
                    )
                )
            }
        }
    )
}

/**
 * White, centred, bold label for the apply action, readable against the green Apply button
 * background.
 */
@Composable
internal fun ApplyText() =
    Text(
        text = stringResource(id = R.string.edit_details_dialog_apply_button),
        color = Color.White,
        fontSize = 15.sp,
        style = MontBold,
        textAlign = TextAlign.Center
    )
