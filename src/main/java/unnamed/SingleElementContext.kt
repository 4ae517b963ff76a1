/*
 * Context holding exactly one element; keys match only by identity with that element's key.
 */
package unnamed

internal class SingleElementContext(
    var element: KeyedElement<*>
) : KeyedElements() {
    override fun contains(key: ElementKey<*>): Boolean = key === element.getKey()

    override fun <T> get(key: ElementKey<T>): T? {
        check(key === element.getKey())
        return element.getValue() as T?
    }
}
