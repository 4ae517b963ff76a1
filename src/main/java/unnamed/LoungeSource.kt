/*
 * Declares a source that adds lazy state, item information and visible indices to ItemAdapter.
 */
package unnamed

import androidx.compose.foundation.lazy.a

interface LoungeSource : ItemAdapter {
    val lazyState: a
    val itemsInfo: ItemsInfo
    val visibleIndices: List<Int>
}
