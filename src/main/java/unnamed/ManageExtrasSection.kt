/*
 * Renders an extras section in Compose: a title, then optionally a manage-extras icon button, then
 * an add-extras button, stacked top to bottom and start-aligned in one column.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ManageExtrasSection(
    showAddExtras: Boolean,
    enabled: Boolean,
    onManageExtrasClick: () -> Unit,
    onAddExtrasClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to the column; the spacers inside start from a fresh
    // Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(stringResource(R.string.extras_title), colorResource(R.color.extras_title))

        // The manage button shows only when showAddExtras is true, while the add button below
        // always shows and is the only control that enabled affects.
        if (showAddExtras) {
            Spacer(modifier = Modifier.height(12.dp))
            IconTextButton(
                imageVector = R.drawable.ic_manage_extras,
                contentDescription = stringResource(R.string.manage_extras),
                onClick = onManageExtrasClick,
            )
        }

        // Each button has 12 dp above it, so the add button sits 12 dp under the title when the
        // manage button is hidden.
        Spacer(modifier = Modifier.height(12.dp))
        ActionButton(
            text = stringResource(R.string.add_extras),
            enabled = enabled,
            backgroundColor = Color.White,
            textColor = colorResource(R.color.add_extras_text),
            onClick = onAddExtrasClick,
        )
    }
}
