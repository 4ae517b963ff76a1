/*
 * Declares suspend HTTP calls for creating and updating support tickets and for uploading
 * attachment files. Each call returns a raw Retrofit Response, so callers must check the status
 * and body themselves.
 */
package unnamed

import com.welrivex.yourparkingspace.data.zendesk.models.ApiCreateTicketRequest
import com.welrivex.yourparkingspace.data.zendesk.models.ApiCreateTicketResponse
import com.welrivex.yourparkingspace.data.zendesk.models.ApiUpdateTicketRequest
import com.welrivex.yourparkingspace.data.zendesk.models.ApiUploadToZendeskResponse
import okhttp3.RequestBody
import retrofit2.Response

interface ZendeskApi {

    suspend fun createTicket(
        request: ApiCreateTicketRequest
    ): Response<ApiCreateTicketResponse>

    /**
     * The body of this response is Unit, so only its status tells callers whether the update
     * worked.
     */
    suspend fun updateTicket(
        ticketId: Long,
        request: ApiUpdateTicketRequest
    ): Response<Unit>

    suspend fun uploadAttachment(
        image: RequestBody,
        filename: String
    ): Response<ApiUploadToZendeskResponse>
}
