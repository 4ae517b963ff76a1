/*
 * Files a space problem report as a ticket in three steps: it uploads the report's images, creates
 * a ticket that carries the resulting upload tokens, then adds a comment authored as the new
 * ticket's author. All of it runs on the injected IO dispatcher. Any thrown exception becomes an
 * error result through `getErrorResult`, with `unknownError` as the fallback.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.zendesk.models.SpaceProblemReport
import com.welrivex.yourparkingspace.data.zendesk.models.toApiSpaceProblemReportTicket
import com.welrivex.yourparkingspace.data.zendesk.models.toApiUpdateSpaceProblemReportTicket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

internal class ZendeskProblemReporter(
    private val zendeskApi: ZendeskApi,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : ProblemReportUseCase {

    /**
     * Returns `Success` only when a ticket comes back from creation and the comment update is
     * successful; either failure yields `unknownError`.
     */
    override suspend fun execute(spaceProblemReport: SpaceProblemReport): Result<Unit> {
        return withContext(ioDispatcher) {
            runCatching {
                // Uploads come first because the create request needs their tokens.
                val imageUrls = uploadImages(spaceProblemReport.images)
                val newTicketResponse = zendeskApi.createTicket(
                    spaceProblemReport.toApiSpaceProblemReportTicket(
                        context = context,
                        imageUrls = imageUrls,
                    ),
                )

                // A missing body or ticket means no ticket id exists to comment on.
                val ticket = newTicketResponse.body()?.ticket
                if (ticket == null) {
                    Result.Error(ProblemReportUseCase.ProblemReportErrors.unknownError)
                } else {
                    val commentRequest = spaceProblemReport.toApiUpdateSpaceProblemReportTicket(
                        context = context,
                        authorId = ticket.authorId,
                    )
                    val commentResponse = zendeskApi.updateTicket(ticket.ticketId, commentRequest)
                    if (commentResponse.isSuccessful) {
                        Result.Success(Unit)
                    } else {
                        Result.Error(ProblemReportUseCase.ProblemReportErrors.unknownError)
                    }
                }
            }.getOrElse { it.getErrorResult(ProblemReportUseCase.ProblemReportErrors.unknownError) }
        }
    }

    // Uploads each image and returns the tokens of the uploads that succeeded.
    private suspend fun uploadImages(images: List<Uri>): List<String> {
        val imageTokens = mutableListOf<String>()

        // The index counts every image, including skipped ones. If the first image is skipped, the
        // second is still named `file1.png`.
        images.mapIndexed { index, imageUri ->
            try {
                // A null stream skips the image without any log.
                val inputStream = context.contentResolver.openInputStream(imageUri)
                inputStream?.use { stream ->
                    val extension = FileNameResolver.getExtension(context, imageUri)
                    // Images whose extension cannot be resolved are skipped without uploading.
                    extension?.let { ext ->
                        val data = Qy.c(stream)
                        val requestFile = data.toRequestBody(
                            "image/$ext".toMediaTypeOrNull(),
                        )
                        val filename = "file$index.$ext"
                        val response = zendeskApi.uploadAttachment(
                            image = requestFile,
                            filename = filename,
                        )
                        // An unsuccessful upload or a missing token drops the image silently.
                        if (response.isSuccessful) {
                            response.body()?.upload?.token?.let {
                                imageTokens.add(it)
                            }
                        }
                    }

                    stream.close()
                }
            } catch (ex: Exception) {
                // Each image's failure is only logged, and the loop goes on to the next image.
                Timber.d("uploadImages ${ex.message}")
            }
        }

        return imageTokens
    }
}
