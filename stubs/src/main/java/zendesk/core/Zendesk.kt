// Stand-in for the Zendesk core SDK (zendesk.core, served only by Zendesk's own repository): holds the
// settings the app passes at start and the identity of the current requester.
package zendesk.core

import android.content.Context

enum class Zendesk {
    INSTANCE;

    var zendeskUrl: String? = null
        private set

    var identity: Identity? = null
        private set

    val isInitialized: Boolean get() = zendeskUrl != null

    fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
        this.zendeskUrl = zendeskUrl
    }

    fun setIdentity(identity: Identity) {
        this.identity = identity
    }
}
