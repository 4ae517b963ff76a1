/*
 * A single-method functional interface that turns a yA0 node into a DA0, so a lambda can supply
 * it.
 */
package unnamed

fun interface ItemFactory {
    fun create(node: yA0): DA0
}
