/*
 * A wrapper over a Material outlined text field for passenger contact forms. It shows only what
 * the state holds and sends every keystroke and focus change out through callbacks, so the caller
 * must write the new text back into the state for it to appear.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState

/** Space between the fields of a form section (PassengerContactDetails). */
val defaultSpacing = 16.dp

/**
 * One labelled contact field of a passenger form, showing the state's entered text.
 */
@Composable
fun ContactTextField(
    label: String,
    state: EditTextOptionState,
    onFocusChanged: (FocusState) -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // The caller's modifier comes first, then full width and the focus listener. singleLine keeps
    // Enter from adding line breaks.
    OutlinedTextField(
        value = state.enteredText,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().onFocusChanged(onFocusChanged),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}
