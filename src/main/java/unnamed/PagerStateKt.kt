/*
 * Creates a PagerState that survives configuration changes through PagerState.Saver. initialPage
 * only applies on first creation.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState = rememberSaveable(saver = PagerState.Saver) {
    PagerState(initialPage = initialPage)
}
