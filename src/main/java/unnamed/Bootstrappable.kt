/*
 * Functional interface with one no-argument bootstrap method, so a lambda can implement it.
 */
package unnamed

fun interface Bootstrappable {
    fun bootstrap()
}
