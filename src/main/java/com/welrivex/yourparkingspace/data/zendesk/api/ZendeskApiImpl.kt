/*
 * Implements ZendeskApi by delegating each call to a Retrofit-generated ZendeskService, built from
 * the Retrofit instance marked with the ZendeskToken qualifier. Ticket creation posts a request,
 * update puts to a ticket by numeric id, and image upload posts raw bytes with the filename as a
 * query parameter.
 */
package com.welrivex.yourparkingspace.data.zendesk.api

import com.welrivex.yourparkingspace.auth.di.qualifier.ZendeskToken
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

class ZendeskApiImpl constructor(
    @ZendeskToken retrofit: Retrofit
) : ZendeskApi {

    /**
     * The service is created once per instance, so every call reuses it.
     */
    private val service: ZendeskService = retrofit.create(ZendeskService::class.java)

    override suspend fun createProblemWithSpaceTicket(request: ApiCreateTicketRequest): Response<ApiCreateTicketResponse> {
        return service.createProblemWithSpaceTicket(request)
    }

    override suspend fun uploadImage(image: RequestBody, filename: String): Response<ApiUploadToZendeskResponse> {
        // The argument order is swapped because the service takes the filename first.
        return service.uploadImage(filename, image)
    }

    override suspend fun updateTicket(ticketId: Long, request: ApiUpdateTicketRequest): Response<Unit> {
        return service.updateProblemWithSpaceTicket(ticketId, request)
    }

    interface ZendeskService {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root of the base URL,
         * dropping any path on it.
         */
        @POST("/api/v2/tickets")
        suspend fun createProblemWithSpaceTicket(@Body request: ApiCreateTicketRequest): Response<ApiCreateTicketResponse>

        /**
         * The ticket_id segment is filled from the id that the creation call returned.
         */
        @PUT("/api/v2/tickets/{ticket_id}")
        suspend fun updateProblemWithSpaceTicket(
            @Path("ticket_id") ticketId: Long,
            @Body request: ApiUpdateTicketRequest
        ): Response<Unit>

        /**
         * The reporting use case collects the upload token from this response and passes it into
         * ticket creation.
         */
        @POST("/api/v2/uploads")
        suspend fun uploadImage(
            @Query("filename") filename: String,
            @Body image: RequestBody
        ): Response<ApiUploadToZendeskResponse>
    }
}
