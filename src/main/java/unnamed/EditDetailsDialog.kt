/*
 * Shows a modal dialog for editing a vehicle's make, model and colour. Three local text states are
 * seeded from the given VehicleData, and each field overwrites its own state on every keystroke.
 * Nothing leaves the dialog until Apply, which passes the three current strings to
 * updateVehicleDetails and then closes the dialog through setShowDialog(false). Cancel and outside
 * dismissal only close it, so any edits are discarded. The caller controls visibility, and the
 * dialog only hides itself by calling setShowDialog.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.welrivex.yourparkingspace.domain.models.VehicleData

/**
 * Label for the Apply button: centred white text in buttonTextStyle, placed in the Button's
 * content slot.
 */
@Composable
private fun ApplyText() = Text(
    stringResource(Strings.apply),
    color = Color.White,
    fontSize = 15.sp,
    textAlign = TextAlign.Center,
    style = buttonTextStyle
)

@Composable
fun EditDetailsDialog(
    setShowDialog: (Boolean) -> Unit,
    vehicleData: VehicleData,
    updateVehicleDetails: (String, String, String) -> Unit
) {
    // remember has no keys, so the initial values are read from vehicleData only on first
    // composition. If the caller passes a different vehicleData while the dialog stays shown, the
    // fields keep their current text. Once the dialog leaves composition this state is dropped,
    // and the next showing reseeds from vehicleData.
    var makeValue by remember { mutableStateOf(vehicleData.make) }
    var modelValue by remember { mutableStateOf(vehicleData.model) }
    var colourValue by remember { mutableStateOf(vehicleData.colour) }

    // onDismissRequest fires on back press or a tap outside the dialog, and it only reports false,
    // so edited values are not saved.
    AlertDialog(
        onDismissRequest = { setShowDialog(false) },
        buttons = {
            Row(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                // Cancel is a clickable underlined Text, not a Button. It is centred vertically so
                // it lines up with the taller Apply button in the same Row.
                Text(
                    stringResource(Strings.cancel),
                    modifier = Modifier.clickable { setShowDialog(false) }
                        .align(Alignment.CenterVertically),
                    color = colorResource(Colors.cancelText),
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = linkTextStyle
                )
                // The weighted spacer takes up the remaining row width, which pushes Cancel to the
                // left edge and Apply to the right.
                Spacer(modifier = Modifier.weight(1f, fill = true))

                // The update callback runs before the close, with whatever the fields hold at that
                // moment. Empty or unchanged strings are passed exactly as they are.
                Button(
                    onClick = {
                        updateVehicleDetails(makeValue, modelValue, colourValue)
                        setShowDialog(false)
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(Colors.primary))
                ) {
                    ApplyText()
                }
            }
        },
        title = { Text("Edit details") },
        text = {
            Column {
                // Make is styled in bold 16sp primary font so it stands out. Model and Colour
                // below use a 13sp secondary font, while all three share the same outlined
                // colours.
                OutlinedTextField(
                    value = makeValue,
                    onValueChange = { makeValue = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(Colors.inputText),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = primaryFontFamily
                    ),
                    label = { Text("Make") },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = colorResource(Colors.primary),
                        focusedBorderColor = colorResource(Colors.primary),
                        focusedLabelColor = colorResource(Colors.primary)
                    )
                )
                // Model field, bound to modelValue. Each change replaces the state and recomposes
                // the field with the new text.
                OutlinedTextField(
                    value = modelValue,
                    onValueChange = { modelValue = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(Colors.inputText),
                        fontSize = 13.sp,
                        fontFamily = secondaryFontFamily
                    ),
                    label = { Text("Model") },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = colorResource(Colors.primary),
                        focusedBorderColor = colorResource(Colors.primary),
                        focusedLabelColor = colorResource(Colors.primary)
                    )
                )
                // Colour field, bound to colourValue. Its value goes to updateVehicleDetails as
                // the third argument.
                OutlinedTextField(
                    value = colourValue,
                    onValueChange = { colourValue = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(Colors.inputText),
                        fontSize = 13.sp,
                        fontFamily = secondaryFontFamily
                    ),
                    label = { Text("Colour") },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = colorResource(Colors.primary),
                        focusedBorderColor = colorResource(Colors.primary),
                        focusedLabelColor = colorResource(Colors.primary)
                    )
                )
            }
        }
    )
}
