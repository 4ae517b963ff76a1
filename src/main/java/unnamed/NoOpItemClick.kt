/*
 * Supplies a shared search-item callback that ignores the item it receives.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem

internal object NoOpItemClick : (SearchItem) -> Unit {
    override fun invoke(item: SearchItem) {
        // NO OP
    }
}
