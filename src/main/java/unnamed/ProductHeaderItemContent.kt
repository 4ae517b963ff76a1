/*
 * Emits a blank spacer as a list header item, with its height fixed when the instance is
 * constructed.
 */
package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// layout — spacer
class ProductHeaderItemContent(
    private val height: Dp,
) {
    @Composable
    fun LazyListItemScope.renderHeader() {
        Spacer(modifier = Modifier.height(height))
    }
}
