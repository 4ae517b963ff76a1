/*
 * Wraps the Material Checkbox so every caller gets the same theme colors: primary when checked and
 * surface for the checkmark, with the unchecked color taken from MaterialTheme.o().j().
 */
package unnamed

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Passing colors means this call can only match the Material overload, because the wrapper
    // above has no colors parameter.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colors.primary,
            uncheckedColor = MaterialTheme.o().j(),
            checkmarkColor = MaterialTheme.colors.surface,
        )
    )
}
