/*
 * Declares the three Zendesk calls that the reporting flow uses. Each returns the raw Retrofit
 * Response, so callers must check isSuccessful and body themselves instead of catching HTTP
 * errors.
 */
package com.welrivex.yourparkingspace.data.zendesk.api

import com.welrivex.yourparkingspace.data.zendesk.models.ApiCreateTicketRequest
import com.welrivex.yourparkingspace.data.zendesk.models.ApiCreateTicketResponse
import com.welrivex.yourparkingspace.data.zendesk.models.ApiUpdateTicketRequest
import com.welrivex.yourparkingspace.data.zendesk.models.ApiUploadToZendeskResponse
import okhttp3.RequestBody
import retrofit2.Response

interface ZendeskApi {
    suspend fun createProblemWithSpaceTicket(request: ApiCreateTicketRequest): Response<ApiCreateTicketResponse>
    suspend fun updateTicket(ticketId: Long, request: ApiUpdateTicketRequest): Response<Unit>
    /**
     * The body comes before the filename here, and the implementation swaps them into the
     * service's order.
     */
    suspend fun uploadImage(image: RequestBody, filename: String): Response<ApiUploadToZendeskResponse>
}
