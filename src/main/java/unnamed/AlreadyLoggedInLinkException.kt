/*
 * Link error holding email and account status, keyed alreadyLoggedIntoLinkError.
 */
package unnamed

data class AlreadyLoggedInLinkException(
    val email: String?,
    val accountStatus: AccountStatus
): LinkException() {
    override fun errorKey() = "alreadyLoggedIntoLinkError"
}
