/*
 * Predicate that is true when the captured collection contains the element;
 * ImmutableListBase.removeAll passes it to s0.
 */
package unnamed

class ContainsPredicate(private val elements: Collection<*>) : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean {
        return elements.contains(element)
    }
}
