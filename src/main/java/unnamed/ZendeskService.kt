/*
 * Implements ZendeskDataSource by forwarding each call to a Retrofit client built from the nested
 * ZendeskApi interface. The client is created once per service, and each override returns the raw
 * Response, so callers check status and body themselves.
 */
package unnamed

import com.welrivex.yourparkingspace.data.zendesk.models.ApiCreateTicketRequest
import com.welrivex.yourparkingspace.data.zendesk.models.ApiCreateTicketResponse
import com.welrivex.yourparkingspace.data.zendesk.models.ApiUpdateTicketRequest
import com.welrivex.yourparkingspace.data.zendesk.models.ApiUploadToZendeskResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class ZendeskService(
    retrofit: Retrofit,
) : ZendeskDataSource {
    interface ZendeskApi {
        /**
         * Leading slashes make these paths resolve from the base URL's host root, dropping any
         * path the base URL has.
         */
        @POST("/api/v2/tickets")
        suspend fun createTicket(@Body request: ApiCreateTicketRequest): Response<ApiCreateTicketResponse>

        /**
         * The body type is Unit, so callers read only the status of this response.
         */
        @PUT("/api/v2/tickets/{ticket_id}")
        suspend fun updateTicket(
            @Path("ticket_id") ticketId: Long,
            @Body request: ApiUpdateTicketRequest,
        ): Response<Unit>

        @POST("/api/v2/uploads")
        suspend fun uploadFile(
            @Query("filename") filename: String,
            @Body image: RequestBody,
        ): Response<ApiUploadToZendeskResponse>
    }

    val api = retrofit.create(ZendeskApi::class.java)

    override suspend fun createTicket(request: ApiCreateTicketRequest) =
        api.createTicket(request)

    override suspend fun updateTicket(ticketId: Long, request: ApiUpdateTicketRequest) =
        api.updateTicket(ticketId, request)

    /**
     * Arguments are reordered: filename goes out as the query parameter and image as the raw
     * request body.
     */
    override suspend fun uploadImage(image: RequestBody, filename: String) =
        api.uploadFile(filename, image)
}
