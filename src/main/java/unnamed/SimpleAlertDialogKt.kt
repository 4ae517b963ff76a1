/*
 * Shows a material alert dialog with an optional title, a message and a single OK button; both the
 * OK button and an outside dismiss request call onDismiss.
 */
package unnamed

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

@Composable
fun SimpleAlertDialog(title: String? = null, message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            TextButton(onClick = onDismiss) {
                // Uses the platform's own OK string, so no app resource is needed for the button
                // label.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        title = { title?.let { Text(text = it, color = colorResource(Colors.dialogText), fontSize = 16.sp) } },
        text = {
            Text(text = message, color = colorResource(Colors.dialogText), fontSize = 14.sp)
        }
    )
}
