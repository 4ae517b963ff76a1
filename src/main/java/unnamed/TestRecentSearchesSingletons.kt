/*
 * Keeps one shared composable lambda that shows the localized recent-searches test button label as
 * text inside a row.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

internal object TestRecentSearchesSingletons {
    internal val buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(Res.string.test_recent_searches_button))
    }
}
