/*
 * Compose row with a themed checkbox and a fixed label. The caller owns the checked state and
 * receives each toggle through onCheckedChange.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

@Composable
internal fun TbcVrnOption(
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the checkbox reacts to taps. Its tick changes only when the caller passes a new
        // checked value.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors =
                CheckboxDefaults.colors(
                    checkedColor = colorResource(id = Colors.checkboxChecked),
                ),
        )

        // weight(1f) gives the label the remaining width, so long text wraps beside the checkbox
        // instead of pushing it off-screen.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(Strings.tbcVrnOption),
            color = colorResource(id = Colors.optionText),
            fontSize = 13.sp,
            fontFamily = Fonts.fontFamily(),
        )
    }
}
