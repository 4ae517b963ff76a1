/*
 * Pairs a per-index key function with composable content for each index.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class KeyedItemProvider(
    override val key: (index: Int) -> Any,
    val item: (@Composable ItemScope.(index: Int) -> Unit)
) : LazyItems.KeyProvider
