/*
 * Immutable snapshot of the payment sheet top bar, where editMenuLabel holds a string resource id.
 */
package unnamed

import androidx.annotation.StringRes

data class PaymentSheetTopBarState(
    val icon: Int,
    val contentDescription: Int,
    val showTestModeLabel: Boolean,
    val showEditMenu: Boolean,
    @StringRes val editMenuLabel: Int,
    val isEnabled: Boolean,
)
