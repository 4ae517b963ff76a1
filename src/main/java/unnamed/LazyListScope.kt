package unnamed

import androidx.compose.runtime.Composable

/**
 * Scope for adding items to a lazy list.
 */
interface LazyListScope {
    /**
     * Adds [count] items.
     *
     * @param count the items count
     * @param key a factory of keys for the item at a given index, or null
     * @param contentType a factory of the content type for the item at a given index
     * @param itemContent the content displayed by a single item
     */
    public fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyListItemScope.(Int) -> Unit
    ): Unit = error("The method is not implemented")

    /**
     * Adds a single item.
     *
     * @param key the key of the item, or null
     * @param contentType the type of the content of this item, or null
     * @param content the content of the item
     */
    public fun item(
        key: Any? = null,
        contentType: Any? = null,
        content: @Composable LazyListItemScope.() -> Unit
    ): Unit = error("The method is not implemented")
}
