// Stand-in for the Zendesk Messaging SDK (zendesk.messaging.android, served only by Zendesk's own
// repository): the conversation screen is Zendesk's and is not here, so showing it does nothing.
package zendesk.messaging.android

import android.content.Context

class Messaging private constructor() {

    fun showMessaging(context: Context) = showMessaging(context, 0)

    fun showMessaging(context: Context, intentFlags: Int) = Unit

    companion object {
        private val instance = Messaging()

        @JvmStatic
        fun instance(): Messaging = instance
    }
}
