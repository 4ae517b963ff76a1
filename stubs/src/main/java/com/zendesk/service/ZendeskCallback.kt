// Stand-in for the Zendesk SDK callback types (com.zendesk.service, served only by Zendesk's own repository).
package com.zendesk.service

abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T?)
    abstract fun onError(error: ErrorResponse?)
}

interface ErrorResponse {
    fun getReason(): String
}
