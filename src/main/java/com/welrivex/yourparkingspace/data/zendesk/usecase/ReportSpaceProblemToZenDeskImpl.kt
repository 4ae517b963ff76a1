/*
 * Sends a space problem report to Zendesk on the IO dispatcher in three steps. It uploads each
 * attached image and collects the returned tokens, creates a ticket from the report plus those
 * tokens, then updates that ticket using the author id from the creation response. A failed image
 * upload is logged and skipped, so the report still goes through with fewer attachments. A missing
 * ticket body or a failed update turns the whole call into an error Result.
 */
package com.welrivex.yourparkingspace.data.zendesk.usecase

import android.content.Context
import android.net.Uri
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApi
import com.welrivex.yourparkingspace.data.zendesk.models.SpaceProblemReport
import com.welrivex.yourparkingspace.data.zendesk.models.toApiSpaceProblemReportTicket
import com.welrivex.yourparkingspace.data.zendesk.models.toApiUpdateSpaceProblemReportTicket
import java.io.InputStream
import kotlin.io.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import timber.log.Timber

class ReportSpaceProblemToZenDeskImpl constructor(
    private val zendeskApi: ZendeskApi,
    private val context: Context
) : ReportSpaceProblemToZenDesk {

    override suspend fun execute(report: SpaceProblemReport): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val images = uploadImages(report.images)
                val createTicketResponse =
                    zendeskApi.createProblemWithSpaceTicket(report.toApiSpaceProblemReportTicket(context, images))
                // A creation response with no body or no ticket counts as a failure, because the
                // update step needs both the ticket id and the author id.
                val ticket = createTicketResponse.body()?.ticket ?: throw Exception()
                val updateResponse = zendeskApi.updateTicket(
                    ticket.ticketId,
                    report.toApiUpdateSpaceProblemReportTicket(context, ticket.authorId)
                )
                if (updateResponse.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    throw Exception()
                }
            } catch (error: Throwable) {
                error.getErrorResult()
            }
        }
    }

    private suspend fun uploadImages(images: List<Uri>): List<String> {
        val uploads = mutableListOf<String>()

        // Each image has its own try, so one unreadable uri or failed upload drops only that
        // image; the tokens keep the order of the successful uploads.
        images.forEachIndexed { index, uri ->
            try {
                val stream: InputStream? = context.contentResolver.openInputStream(uri)

                stream?.use {
                    // An image whose MIME type has no known extension is skipped silently. For
                    // example, the third uri with a png type is uploaded as file2.png with type
                    // image/png.
                    getFileExtension(context, uri)?.let { extension ->
                        val requestBody = RequestBody.create(
                            "image/$extension".toMediaTypeOrNull(),
                            it.readBytes()
                        )
                        val filename = "file$index.$extension"
                        val response = zendeskApi.uploadImage(requestBody, filename)
                        if (response.isSuccessful) {
                            response.body()?.upload?.token?.let { token ->
                                uploads.add(token)
                            }
                        }
                    }
                }

                stream?.close()
            } catch (error: Exception) {
                Timber.d("uploadImages ${error.message}")
            }
        }

        return uploads
    }
}
