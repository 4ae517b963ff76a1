package unnamed

/**
 * An error thrown when an operation is not implemented.
 */
internal class UnimplementedOperationError(
    message: String = "An operation is not implemented."
) : Error(message)
