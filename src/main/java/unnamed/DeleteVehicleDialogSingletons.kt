/*
 * Holds the composable lambdas for the text of a delete-vehicle confirmation dialog: the button
 * label, the title and the message. Each is a val of a singleton object, so each lambda is created
 * once and the same instance is handed out on every use. The title and message share the
 * dialog_text colour and stretch to full width, while the button label is bold white text.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DeleteVehicleDialogSingletons {
    /**
     * The RowScope receiver means this can only be called inside a Row-style scope, such as a
     * button's content slot.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.delete_vehicle_dialog_button),
            modifier = Modifier.padding(vertical = 4.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFontFamily,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * fillMaxWidth makes TextAlign.Center centre the title across the dialog's width rather than
     * within the text's own width.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delete_vehicle_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.dialog_text),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFontFamily,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The message is set at 14.sp in messageFontFamily without bold, one size below the 16.sp bold
     * title.
     */
    val messageContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delete_vehicle_dialog_message),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.dialog_text),
            fontSize = 14.sp,
            fontFamily = messageFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
