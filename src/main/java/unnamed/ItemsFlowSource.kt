/*
 * Declares a source whose observeItems returns a Flow of ExtraItem values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ItemsFlowSource {
    fun observeItems(): Flow<ExtraItem>
}
