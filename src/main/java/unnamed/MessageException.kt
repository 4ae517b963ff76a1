/*
 * Exception type carrying an optional message, which defaults to null.
 */
package unnamed

class MessageException(message: String? = null) : Exception(message)
