/*
 * Part of the backend stand-in (see BackendReplacement.kt): the Zendesk ticket and upload calls that
 * ZendeskApiImpl makes for reports of a problem with a space (agent token in basic auth).
 */
package backend

import java.util.Base64
import java.util.UUID

object SupportApi {
    fun register(router: Router, store: Store) = with(router) {
        on("POST", "/api/v2/uploads") { call ->
            agent(store, call)
            val name = call.q("filename") ?: unprocessable("The filename field is required.", "filename")
            if (call.body.isEmpty()) unprocessable("The upload is empty.")
            val token = UUID.randomUUID().toString().replace("-", "")
            store.uploads[token] = name
            // Zendesk's upload response also carries the attachment details; this stub returns
            // only the token.
            mapOf("upload" to mapOf("token" to token))
        }

        on("POST", "/api/v2/tickets") { call ->
            agent(store, call)
            val ticket = call.obj("ticket") ?: unprocessable("The ticket field is required.", "ticket")
            val requester = ticket.obj("requester") ?: unprocessable("The requester field is required.", "requester")
            val email = requester.text("email") ?: unprocessable("The requester's email is required.", "email")
            val uploads = ticket.obj("comment")?.get("uploads") as? List<*> ?: emptyList<Any>()
            uploads.firstOrNull { it !in store.uploads }?.let { unprocessable("Unknown upload $it.", "uploads") }
            // Zendesk creates a user for an unknown requester; this stub creates none and derives
            // an id from the email's hash, in 900000 to 965535.
            val requesterId = store.findUser(email)?.id?.toLong() ?: (900_000L + email.lowercase().hashCode().toLong().and(0xffff))
            val id = store.nextId()
            store.tickets[id] = mutableMapOf("ticket" to ticket, "requester_id" to requesterId, "comments" to mutableListOf(ticket.obj("comment")))
            mapOf("ticket" to mapOf("id" to id, "requester_id" to requesterId))
        }

        on("PUT", "/api/v2/tickets/{id}") { call ->
            agent(store, call)
            val ticket = store.tickets[call.id("id")] ?: notFound("Ticket ${call.v("id")}")
            val comment = call.obj("ticket")?.obj("comment") ?: unprocessable("The comment field is required.", "comment")
            if (comment.long("author_id") != ticket["requester_id"]) fail(403, "Only the requester can comment on this ticket.")
            @Suppress("UNCHECKED_CAST")
            (ticket["comments"] as MutableList<Any?>) += comment
            mapOf("ticket" to mapOf("id" to call.id("id")))
        }
    }

    private fun agent(store: Store, call: Call) {
        val basic = call.header("Authorization")?.takeIf { it.startsWith("Basic ") }?.substring(6)
        val credentials = basic?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
        if (credentials !in store.seed["zendesk_agents"] as List<*>) fail(401, "Couldn't authenticate you")
    }
}
