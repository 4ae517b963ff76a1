/*
 * Files a support ticket through the Zendesk SDK. It sets an anonymous identity from the name and
 * email, builds a CreateRequest from the subject, description and tags, and reports the outcome
 * through CreateRequestCallback.
 */
package unnamed

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Support

public class ZendeskRequestCreator : TicketHostApi {
  public override fun createTicket(
    name: String,
    email: String,
    subject: String,
    requestDescription: String,
    tags: List<String>,
    callback: (Result<Boolean>) -> Unit,
  ) {
    val id = AnonymousIdentity.Builder().withEmailIdentifier(email).withNameIdentifier(name).build()
    Zendesk.INSTANCE.setIdentity(id)
    val request = CreateRequest()
    request.setSubject(subject)
    request.setDescription(requestDescription)
    request.setTags(tags)
    // If the provider or the request provider is null, no request is sent and the callback is not
    // invoked.
    Support.INSTANCE.provider()?.requestProvider()?.createRequest(request, CreateRequestCallback(callback))
  }
}
