/*
 * Draws a full-width secondary small button with the cancel-extra label, whose color follows the
 * enabled flag, and forwards the enabled state and click handler.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Full-width button for cancelling an extra.
 */
@Composable
fun CancelExtraButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    YpsSecondarySmallButton(
        modifier.fillMaxWidth(),
        AppStrings.cancelExtra,
        if (enabled) AppColors.cancelExtraEnabled else AppColors.cancelExtraDisabled,
        enabled,
        onClick,
    )
}
