package unnamed

/**
 * Represents a Stripe permission error
 *
 * @param stripeError specific [uD2] object where the exception originates
 */
class PermissionStripeError(
    stripeError: uD2,
    requestId: String?
) : LinkException(
    stripeError = stripeError,
    requestId = requestId,
    statusCode = 403
) {
    /**
     * Fixed type tag, paired with the 403 status passed to the base.
     */
    override val errorType = "permissionError"
}
