/*
 * Shows a confirmation dialog before a vehicle is deleted. Its visibility is held by the caller,
 * and the dialog only ever asks to close through setShowDialog(false). Confirming runs the delete
 * callback and then closes; the cancel label and dismissing only close. A preview renders it with
 * no-op callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.ui.compose.montFamily

/**
 * The caller must show this only while its own flag is true and set that flag to false when asked,
 * or the dialog cannot close.
 */
@Composable
fun DeleteVehicleDialog(
    setShowDialog: (Boolean) -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // Tapping outside or pressing back only hides the dialog and never deletes.
    AlertDialog(
        onDismissRequest = { setShowDialog(false) },
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
            ) {
                Button(
                    onClick = { onDeleteClicked(); setShowDialog(false) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.redE6233C),
                    ),
                ) {
                    Text(text = stringResource(AppR.string.delete_vehicle_dialog_confirm))
                }

                val cancelLabel =
                    stringResource(AppR.string.delete_vehicle_dialog_cancel)
                // clickable comes after padding in the chain, so taps inside the 18 dp top and 32
                // dp bottom padding do not cancel.
                Text(
                    text = cancelLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp, bottom = 32.dp)
                        .clickable(onClick = { setShowDialog(false) }),
                    color = colorResource(id = R.color.neutral8AA4B3),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montFamily,
                    textAlign = TextAlign.Center,
                )
            }
        },
        title = {
            Text(text = stringResource(AppR.string.delete_vehicle_dialog_title))
        },
        text = {
            Text(text = stringResource(AppR.string.delete_vehicle_dialog_body))
        },
    )
}

@Preview
@Composable
private fun PreviewDeleteVehicleDialog() {
    // The callbacks do nothing here, so taps in the preview have no effect.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        DeleteVehicleDialog(
            setShowDialog = { },
            onDeleteClicked = { },
        )
    }
}
