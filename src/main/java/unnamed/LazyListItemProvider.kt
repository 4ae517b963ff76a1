/*
 * Gives a lazy list a lambda that returns its item provider. The content lambda is read through
 * rememberUpdatedState, so the provider is rebuilt from derived states without re-running
 * remember.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Remembers a lambda providing the [LazyListItemProvider] based on the passed [state] and [content] params.
 */
@Composable
internal fun rememberLazyListItemProviderLambda(
    state: LazyListState,
    content: LazyListScope.() -> Unit,
): () -> LazyListItemProvider {
    val latestContent = rememberUpdatedState(newValue = content)

    // Keyed on state, so passing a different list state builds fresh derived states.
    return remember(state) {
        val itemScope = LazyItemScopeImpl()
        val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
            LazyListIntervalContent(latestContent.value)
        }
        val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
            val intervalContent = intervalContentState.value
            // state.nearestRange is read inside the derivation, so a change to the range rebuilds
            // the key map and the provider.
            val keyIndexMap = NearestRangeKeyIndexMap(state.nearestRange, intervalContent)
            LazyListItemProviderImpl(state, intervalContent, itemScope, keyIndexMap)
        }
        // Returns the getter, so each call reads the current derived provider.
        itemProviderState::value
    }
}
