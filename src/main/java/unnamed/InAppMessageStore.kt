/*
 * Suspending contract for saving, listing and clearing cached in-app messages.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.onesignal.inAppMessages.`internal`.InAppMessage

internal interface InAppMessageStore {

    suspend fun saveInAppMessage(inAppMessage: InAppMessage)

    suspend fun listInAppMessages(): List<InAppMessage>

    suspend fun cleanCachedInAppMessages()
}
