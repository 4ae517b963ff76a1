/*
 * Opens the messaging screen when an intent carrying the notification-open action reaches this
 * service; other or null intents are ignored.
 */
package zendesk.messaging.android.push.internal

import android.app.IntentService
import android.content.Intent
import zendesk.messaging.android.Messaging

internal class ShowConversationActionService : IntentService("ShowConversationActionService") {

    override fun onHandleIntent(intent: Intent?) {
        handleIntent(intent)
    }

    internal fun handleIntent(intent: Intent?) {
        if (intent != null &&
            intent.action == MESSAGING_ACTION_INTENT_NAME
        ) {
            // NEW_TASK is required when starting an activity from a service context, and
            // SINGLE_TOP reuses the screen if it is already on top.
            Messaging.instance().showMessaging(
                this,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
    }

    companion object {
        private const val LOG_TAG = "ShowConversationActionService"
        const val MESSAGING_ACTION_INTENT_NAME = "zendesk.messaging.android.push.OPEN_NOTIFICATION"
    }
}
