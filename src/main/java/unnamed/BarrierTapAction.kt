/*
 * Handles a tap on one barrier item. When the list is expanded, it reports the item's index.
 * Otherwise the tap opens all barriers instead.
 */
package unnamed

class BarrierTapAction(
    private val expanded: Boolean,
    private val onBarrierClick: (Int) -> Unit,
    private val item: BarrierItem,
    private val onOpenAll: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (expanded) {
            onBarrierClick(item.index)
        } else {
            onOpenAll()
        }
    }
}
