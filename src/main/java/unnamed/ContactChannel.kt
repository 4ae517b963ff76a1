/*
 * Declares three contact channels, in order: email, SMS and push.
 */
package unnamed

enum class ContactChannel {
    EMAIL, SMS, PUSH
}
