/*
 * These compile-time constants let the consent screen's code use them in annotations and when
 * branches; nothing here loads the resources themselves.
 */
package unnamed

/**
 * Resource ids of the notification consent screen.
 */
object ConsentResources {
    const val titleRes = R.string.notification_consent_title
    const val bodyRes = R.string.notification_consent_body
    const val allowRes = R.string.notification_consent_allow
    const val skipRes = R.string.notification_consent_skip
    const val imageRes = R.drawable.img_notification_marketing
}
