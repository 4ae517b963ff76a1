/*
 * Lays out a configuration row with a bordered cancel button on the left and the main action
 * button on the right. A fixed 16dp gap separates them. The enabled flag is passed only to the
 * action button, and each button calls its own click lambda.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ConfigButtons(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onCancelClick: () -> Unit,
    onActionClick: () -> Unit,
    cancelText: String = stringResource(R.string.cancel),
    actionText: String = stringResource(R.string.save)
) {
    // The Spacer takes its fixed 16dp first, and the two weighted buttons split the rest 3 to 7.
    // For example, a 416dp row leaves 400dp, so cancel gets 120dp and action gets 280dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cancel button gets a BorderStroke and also a 1dp border modifier, both in the
        // primary color.
        ActionButton(
            text = cancelText,
            contentColor = colorResource(id = R.color.primaryDark),
            backgroundColor = colorResource(id = R.color.buttonBackground),
            border = BorderStroke(
                width = 1.dp,
                color = colorResource(id = R.color.primary)
            ),
            modifier = Modifier
                .border(width = 1.dp, color = colorResource(id = R.color.primary))
                .weight(weight = 0.3f),
            onClick = onCancelClick
        )
        Spacer(modifier = Modifier.width(16.dp))
        ActionButton(
            text = actionText,
            modifier = Modifier.weight(weight = 0.7f),
            enabled = enabled,
            onClick = onActionClick
        )
    }
}
