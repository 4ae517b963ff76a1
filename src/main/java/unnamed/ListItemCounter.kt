/*
 * Adds getCount, an Int item count, to ListItemSource.
 */
package unnamed

interface ListItemCounter : ListItemSource {

    fun getCount(): Int
}
