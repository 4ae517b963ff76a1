/*
 * Singleton subclass of PlaceholderType that adds no members of its own.
 */
package unnamed

object EmptyPlaceholder : PlaceholderType() {
}
