/*
 * Holds a user's report about a space and turns it into ticket requests: a new ticket with an HTML
 * body, fixed tags, upload tokens and the user as requester, or a follow-up comment with user,
 * space and booking links attributed to a given author.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import android.content.Context
import android.net.Uri
import com.welrivex.yourparkingspace.R

data class SpaceProblemReport(
   val category: Int,
   val synopsis: String,
   val contactConsent: Boolean,
   val userId: Int,
   val username: String,
   val email: String,
   val bookingId: Long?,
   val spaceId: Long,
   val spaceTitle: String,
   val images: List<Uri>
) {
   companion object {
      const val TAG_ANDROID: String = "android"
      const val TAG_REPORT_SPACE: String = "report_a_problem_with_a_space"
   }
}

fun SpaceProblemReport.toApiSpaceProblemReportTicket(
    context: Context,
    uploadTokens: List<String>
): ApiCreateTicketRequest {

    val spaceLocation = "https://www.marketplace.example/locations/show/$spaceId"
    val header = context.getString(R.string.space_problem_report_title)

    // Each field goes on its own line with a <br> between them, so the lines stay separate when
    // the body is shown as HTML.
    val body = StringBuilder().apply {
        appendLine("<a href=\"$spaceLocation\">$spaceTitle</a>")
        appendLine("<br>")
        appendLine(context.getString(R.string.space_problem_report_user, userId.toString()))
        appendLine("<br>")
        // category is used as a string resource id, so it must name a string resource or getString
        // throws.
        appendLine(context.getString(R.string.space_problem_report_category, context.getString(category)))
        appendLine("<br>")
        appendLine(synopsis)
        appendLine("<br>")
        appendLine(context.getString(R.string.space_problem_report_contact, contactConsent.toString()))
    }.toString()

    val tags = listOf(
        "report_a_problem_with_a_space",
        "android"
    )

    return ApiCreateTicketRequest(
        ApiCreateTicketBody(
            subject = header,
            comment = ApiCreateTicketComment(
                body = body,
                uploads = uploadTokens
            ),
            tags = tags,
            requester = ApiCreateTicketRequester(username, email)
        )
    )
}

fun SpaceProblemReport.toApiUpdateSpaceProblemReportTicket(
    context: Context,
    authorId: Long
): ApiUpdateTicketRequest {
    val body = StringBuilder().apply {
        listOf(
            "https://admin.marketplace.example/users/$userId/edit",
            "https://admin.marketplace.example/locations/$spaceId/info",
            "https://admin.marketplace.example/bookings/$bookingId/show"
        ).apply {
            // Inside this apply the receiver is the list, so this[0] indexes the links while
            // append still reaches the outer StringBuilder.
            append("User: ${this[0]}\n")
            append("Space: ${this[1]}\n")

            // The booking link is always built but only appended when bookingId is non-null; with
            // bookingId null the body has just the User and Space lines.
            if (bookingId != null) {
                append("Booking: ${this[2]}\n")
            }
        }
    }.toString()

    return ApiUpdateTicketRequest(
        ApiUpdateTicketBody(
            comment = ApiUpdateTicketComment(
                authorId = authorId,
                body = body
            )
        )
    )
}
