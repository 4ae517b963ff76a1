// Stand-in for the Zendesk Support SDK (zendesk.support, served only by Zendesk's own repository). There is
// no help desk to reach here, so a request is answered with an error through its callback.
package zendesk.support

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.core.Zendesk

enum class Support {
    INSTANCE;

    private var providerStore: ProviderStore? = null

    fun init(zendesk: Zendesk) {
        providerStore = ProviderStore()
    }

    fun provider(): ProviderStore? = providerStore
}

class ProviderStore internal constructor() {
    private val requestProvider = RequestProvider()

    fun requestProvider(): RequestProvider = requestProvider
}

class RequestProvider internal constructor() {
    fun createRequest(request: CreateRequest, callback: ZendeskCallback<Request>?) {
        callback?.onError(object : ErrorResponse {
            override fun getReason() = "No Zendesk help desk is available"
        })
    }
}

class CreateRequest {
    private var subject: String? = null
    private var description: String? = null
    private var tags: List<String> = emptyList()

    fun setSubject(subject: String?) { this.subject = subject }
    fun setDescription(description: String?) { this.description = description }
    fun setTags(tags: List<String>) { this.tags = tags }
}

class Request
