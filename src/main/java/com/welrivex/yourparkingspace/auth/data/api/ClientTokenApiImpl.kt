/*
 * Requests a token with the client_credentials grant, posting only grant type, client id and
 * client secret as form fields to the token endpoint that AuthApiImpl also uses. It uses the
 * Retrofit instance qualified with @NoAuth and runs synchronously on the caller's thread. The
 * outcome follows the same pattern as the user token calls: a mapped AuthToken on 2xx,
 * ResourceConflict on 422, and otherwise the error body is logged and HttpError is thrown.
 */
package com.welrivex.yourparkingspace.auth.data.api

import com.welrivex.yourparkingspace.auth.data.api.di.NoAuth
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper
import com.welrivex.yourparkingspace.auth.data.api.model.ApiAuthToken
import com.welrivex.yourparkingspace.auth.domain.AuthToken

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

import timber.log.Timber

internal class ClientTokenApiImpl(
    @NoAuth retrofit: Retrofit,
    private val clientId: String,
    private val clientSecret: String,
    private val authTokenMapper: AuthTokenMapper
) : ClientTokenApi {

    private val service: ClientAuthService = retrofit.create(ClientAuthService::class.java)

    interface ClientAuthService {

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/api/v2/oauth/access_token")
        fun createAccessToken(
            @Field("grant_type") grantType: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String
        ): Call<ApiAuthToken>
    }

    /**
     * Network failures propagate as IOException from execute(), before any status handling.
     */
    override fun authenticateClient(): AuthToken {
        val response = service.createAccessToken(
            GrantType.clientCredentials,
            clientId,
            clientSecret
        ).execute()

        if (response.isSuccessful) {
            return try {
                // A null body throws inside the try, so it is wrapped as ResponseMappingException
                // like any mapper failure.
                authTokenMapper.map(response.body()!!)
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                throw AuthApiException.ResponseMappingException(e)
            }
        }

        if (response.code() == 422) {
            throw AuthApiException.ResourceConflict
        }

        // The warning is logged only when the error body is missing or cannot be read, because
        // Timber.e returns a non-null Unit.
        response
            .errorBody()
            ?.string()
            ?.let { Timber.e("HTTP Error Body\n\t$it") }
            ?: Timber.w("No error body")

        throw AuthApiException.HttpError(response.code(), response.message())
    }
}
