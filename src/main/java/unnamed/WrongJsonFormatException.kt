/*
 * Unchecked exception with a fixed message, for JSON input in an unexpected format.
 */
package unnamed

class WrongJsonFormatException : RuntimeException("Wrong json format!")
