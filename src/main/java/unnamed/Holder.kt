/*
 * Declares an empty generic interface whose only content is the type parameter T.
 */
package unnamed

interface Holder<T>
