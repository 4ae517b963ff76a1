package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A single shared object, so every use gets the same lambda instance.
 */
object ComposableSingletons2 {
    /**
     * Item content of the manage extras list that adds 8dp of vertical space.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
