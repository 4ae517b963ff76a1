/*
 * Declares an identifiable item that also exposes its number as a string.
 */
package unnamed

interface NumberedItem : Identifiable {
    override val id: String

    val number: String
}
