/*
 * Declares an IllegalStateException subtype built from a message string alone.
 */
package unnamed

class CheckoutStateException(message: String) : IllegalStateException(message)
