/*
 * Supplies lazy list items from interval content. Item count, keys and content types come from
 * intervalContent, and key-to-index lookups go through keyIndexMap. To compose an item, it looks
 * up the interval for the index, converts the index to one local to that interval, and invokes
 * that interval's content with the shared item scope. Equality and the hash code depend only on
 * intervalContent.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class LazyListItemProviderImpl(
    private val state: T81,
    private val intervalContent: z81,
    private val itemScope: androidx.compose.foundation.lazy.a,
    private val keyIndexMap: e81
) : D81 {
    override val itemCount: Int
        get() = intervalContent.g()

    override fun a(key: Any): Int {
        return f().a(key)
    }

    override fun b(index: Int): Any {
        // Uses the key from keyIndexMap when there is one, and otherwise falls back to the
        // interval content's key for the index.
        return f().b(index) ?: intervalContent.h(
            index
        )
    }

    @Composable
    override fun c(index: Int, key: Any) {
        l81.a(
            key,
            index,
            state.z()
        ) {
            val interval = intervalContent.f()[index]
            // For example, an interval that starts at 10 turns global index 12 into local index 2.
            val localIntervalIndex = index - interval.b()
            val content = (interval.c() as y81).a()
            content.invoke(e(), localIntervalIndex)
        }
    }

    override fun d(index: Int): Any? {
        return intervalContent.e(index)
    }

    override fun e(): androidx.compose.foundation.lazy.a {
        return itemScope
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProviderImpl) return false
        return intervalContent == other.intervalContent
    }

    override fun f(): e81 {
        return keyIndexMap
    }

    override fun g(): List<Int> {
        return intervalContent.i()
    }

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }
}
