package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * By default a click calls controller.onFocusLost rather than a focus handler.
 */
@Composable
fun AddressTextFieldUI(
    controller: TextFieldController,
    onFocus: () -> Unit = { controller.onFocusLost() }
) {
    // Disabled text field; a click on it is forwarded to onFocus.
    TextFieldUI(
        controller = controller,
        enabled = false,
        imeAction = SP0.b.d(),
        modifier = Modifier.clickable { onFocus() }
    )
}
