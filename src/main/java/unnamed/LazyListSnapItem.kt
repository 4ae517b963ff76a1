/*
 * Forwards the item's index, and maps its own b() and c() to the item's b() and a().
 */
package unnamed

class LazyListSnapItem(
    private val lazyListItem: C81,
) : wv2() {

    override fun a(): Int = lazyListItem.index

    override fun b(): Int = lazyListItem.b()

    override fun c(): Int = lazyListItem.a()
}
