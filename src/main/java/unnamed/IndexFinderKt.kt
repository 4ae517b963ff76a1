/*
 * Looks up an item's index by key: it checks lastKnownIndex first, then findPosition. It keeps
 * lastKnownIndex on a null key, an empty adapter, or a miss (-1).
 */
package unnamed

public fun ItemAdapter.findIndexByKey(key: Any?, lastKnownIndex: Int): Int {
    if (key == null || itemCount == 0) {
        return lastKnownIndex
    }
    if (lastKnownIndex < itemCount && key == getItem(lastKnownIndex)) {
        return lastKnownIndex
    }
    val newIndex: Int = findPosition(key)
    if (newIndex != -1) {
        return newIndex
    }
    return lastKnownIndex
}
