/*
 * Turns a pager jump into a no-argument callback. The scope, pager state and target index are all
 * fixed when the object is built.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToItemLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : Function0<Unit> {
    /**
     * scrollToPage suspends, so each invoke launches a new coroutine in scope and returns at once.
     */
    override fun invoke() {
        scope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
