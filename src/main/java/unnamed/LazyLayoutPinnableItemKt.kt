package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LocalPinnableContainer

/**
 * Keeps a holder for the item at [index] and provides it as the local pinnable container
 * for [content]. The holder is disposed when it leaves the composition.
 */
@Composable
internal fun rememberPinnableItem(
    key: Any?,
    index: Int,
    pinnableContainer: PinnedItemList,
    content: @Composable () -> Unit,
) {
    // A new holder is made only when key or pinnableContainer changes; otherwise the same one is
    // kept across recompositions.
    val pinnedItemHolder = remember(
        key,
        pinnableContainer,
    ) { PinnableItemHolder(key, pinnableContainer) }.apply {
        this.index = index
        // Reads the enclosing container before this holder is provided below in its place.
        this.pinnableContainer = LocalPinnableContainer.current
    }
    // Runs onDisposed when the holder is replaced or leaves the composition.
    DisposableEffect(pinnedItemHolder) {
        onDispose { pinnedItemHolder.onDisposed() }
    }
    CompositionLocalProvider(LocalPinnableContainer provides pinnedItemHolder, content)
}
