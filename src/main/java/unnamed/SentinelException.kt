/*
 * Declares a single stateless exception instance with no message or cause.
 */
package unnamed

object SentinelException : Exception()
