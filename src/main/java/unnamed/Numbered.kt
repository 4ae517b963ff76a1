/*
 * Declares a read-only integer number property for implementing types.
 */
package unnamed

interface Numbered {
    val number: Int
}
