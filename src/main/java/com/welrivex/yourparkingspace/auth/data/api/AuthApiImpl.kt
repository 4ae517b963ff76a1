/*
 * Sends the authentication HTTP calls through a Retrofit-generated AuthService: account and
 * social-account checks, email registration, password reset, and token requests for the password,
 * refresh and social grants. Every call blocks on execute() except forgotPassword, which suspends.
 * Registration and forgotPassword turn the HTTP status into ApiResponse variants, and the two
 * check methods turn a 422 into a Boolean. The token methods return a mapped AuthToken or throw
 * AuthApiException. All token requests post to one endpoint, told apart by grant_type, and each
 * carries the injected client id and secret.
 */
package com.welrivex.yourparkingspace.auth.data.api

import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper
import com.welrivex.yourparkingspace.auth.data.api.model.ApiAuthToken
import com.welrivex.yourparkingspace.auth.data.api.model.ApiRegisterEmailResponse
import com.welrivex.yourparkingspace.auth.data.api.model.ApiSocialCheckRequest
import com.welrivex.yourparkingspace.auth.data.api.model.CheckAccountExistsRequest
import com.welrivex.yourparkingspace.auth.data.api.model.ForgotPasswordRequest
import com.welrivex.yourparkingspace.auth.data.api.model.RegisterWithEmailRequest
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.models.User
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage

import java.io.IOException

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import timber.log.Timber

/**
 * clientId and clientSecret are sent as form fields on every token request; authTokenMapper turns
 * each successful token body into the domain AuthToken.
 */
internal class AuthApiImpl(
    retrofit: Retrofit,
    private val clientId: String,
    private val clientSecret: String,
    private val authTokenMapper: AuthTokenMapper
) : AuthApi {

    /**
     * The service proxy is built once per instance, and all methods below share it.
     */
    private val service = retrofit.create(AuthService::class.java)

    interface AuthService {

        @POST("/api/v2/check-email")
        fun checkAccountExists(@Body request: CheckAccountExistsRequest): Call<Void>

        // Retrofit leaves out null @Field values and a null @Header, so each grant sends only the
        // fields its caller sets; for example, a refresh request has no username, password or
        // Authorization header.
        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/api/v2/oauth/access_token")
        fun createAccessToken(
                @Header("Authorization") clientToken: String? = null,
                @Field("grant_type") grantType: String,
                @Field("client_id") clientId: String,
                @Field("client_secret") clientSecret: String,
                @Field("refresh_token") refreshToken: String? = null,
                @Field("username") username: String? = null,
                @Field("password") password: String? = null,
                @Field("social_provider") socialProvider: String? = null,
                @Field("social_token") socialToken: String? = null
        ): Call<ApiAuthToken>

        @POST("/api/v2/register")
        fun registerWithEmail(@Body request: RegisterWithEmailRequest): Call<ApiRegisterEmailResponse>

        @POST("api/v2/social/check")
        fun checkSocialAccountConnected(@Body request: ApiSocialCheckRequest): Call<Void>

        // As a suspend function returning Response, a non-2xx status comes back as a Response to
        // inspect rather than as a thrown exception, so the same status mapping as the blocking
        // calls applies.
        @POST("api/v2/forgot-password")
        suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<Unit>
    }

    @Throws(IOException::class)
    override fun registerWithEmail(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        mobile: String?,
        marketingPref: Boolean
    ): ApiResponse<User> {
        // execute() blocks the calling thread, and a network failure surfaces as the declared
        // IOException.
        return service
            .registerWithEmail(
                RegisterWithEmailRequest(
                    email,
                    password,
                    firstName,
                    lastName,
                    mobile,
                    marketingPref
                )
            )
            .execute()
            .let {
                if (it.isSuccessful) {
                    try {
                        // A missing body, data object or converted user all end in ApiDataError,
                        // and an exception thrown while converting is caught below and returned as
                        // Error.
                        it.body()?.data?.toUser()?.let { user ->
                            ApiResponse.Success(user)
                        } ?: run {
                            Timber.e("ApiDataError: Missing required fields in the API response")
                            ApiResponse.ApiDataError<User>()
                        }
                    } catch (e: Throwable) {
                        // Timber.e returns Unit, so let simply chains the log call into the Error
                        // result.
                        Timber.e(e, "mapping response").let { ApiResponse.Error(e) }
                    }
                } else {
                    // The error body can be read only once, so it is read here a single time and
                    // passed through parseErrorMessage before the status is checked.
                    val errorMessage = it.errorBody()?.string()?.let { parseErrorMessage(it) }
                    // Example: a 422 whose body yields no message becomes ResourceConflict(""),
                    // and a 500 becomes HttpError(500, parsed message or the HTTP status text).
                    when (it.code()) {
                        401 -> ApiResponse.Unauthenticated()
                        404 -> ApiResponse.ResourceNotFound(errorMessage)
                        422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                        else -> ApiResponse.HttpError(it.code(), errorMessage ?: it.message())
                    }
                }
            }
    }

    /**
     * Google and Facebook sign-in both use this; it adds the "Bearer " prefix itself, so callers
     * pass the bare client token.
     */
    private fun authenticateSocial(
        token: String,
        clientToken: String,
        provider: String
    ): AuthToken {
        val response = service.createAccessToken(
            clientToken = "Bearer $clientToken",
            grantType = GrantType.social,
            clientId = clientId,
            clientSecret = clientSecret,
            socialProvider = provider,
            socialToken = token
        ).execute()

        if (response.isSuccessful) {
            return try {
                // A null body makes !! throw inside the try, so that case is also reported as
                // ResponseMappingException.
                authTokenMapper.map(response.body()!!)
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                throw AuthApiException.ResponseMappingException(e)
            }
        }

        // 422 is checked before the generic path so callers can catch a conflict separately from
        // other HTTP errors.
        if (response.code() == 422) {
            throw AuthApiException.ResourceConflict
        }

        // Timber.e returns Unit, which is never null, so the warning is logged only when there is
        // no error body or it cannot be read as a string.
        response
            .errorBody()
            ?.string()
            ?.let { Timber.e("HTTP Error Body\n\t$it") }
            ?: Timber.w("No error body")

        throw AuthApiException.HttpError(response.code(), response.message())
    }

    @Throws(
        AuthApiException.HttpError::class,
        AuthApiException.ResourceConflict::class,
        AuthApiException.ResponseMappingException::class,
        IOException::class
    )
    /**
     * Uses the password grant, sending the email as the username field, and gives the same three
     * outcomes as authenticateSocial: an AuthToken, ResourceConflict on 422, or HttpError.
     */
    override fun authenticateEmail(
        email: String,
        password: String
    ): AuthToken {
        val response = service.createAccessToken(
            grantType = GrantType.password,
            clientId = clientId,
            clientSecret = clientSecret,
            username = email,
            password = password
        ).execute()

        if (response.isSuccessful) {
            return try {
                authTokenMapper.map(response.body()!!)
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                throw AuthApiException.ResponseMappingException(e)
            }
        }

        if (response.code() == 422) {
            throw AuthApiException.ResourceConflict
        }

        response
            .errorBody()
            ?.string()
            ?.let { Timber.e("HTTP Error Body\n\t$it") }
            ?: Timber.w("No error body")

        throw AuthApiException.HttpError(response.code(), response.message())
    }

    /**
     * Exchanges a refresh token through the refresh_token grant without an Authorization header;
     * failures follow the same 422, log and HttpError order as the other token calls.
     */
    override fun refreshUserToken(refreshToken: String): AuthToken {
        val response = service.createAccessToken(
            grantType = GrantType.refresh,
            clientId = clientId,
            clientSecret = clientSecret,
            refreshToken = refreshToken
        ).execute()

        if (response.isSuccessful) {
            return try {
                authTokenMapper.map(response.body()!!)
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                throw AuthApiException.ResponseMappingException(e)
            }
        }

        if (response.code() == 422) {
            throw AuthApiException.ResourceConflict
        }

        response
            .errorBody()
            ?.string()
            ?.let { Timber.e("HTTP Error Body\n\t$it") }
            ?: Timber.w("No error body")

        throw AuthApiException.HttpError(response.code(), response.message())
    }

    @Throws(IOException::class)
    override suspend fun forgotPassword(email: String): ApiResponse<Unit> {
        // No execute() is needed here because the service method suspends and returns the Response
        // directly.
        return service.forgotPassword(ForgotPasswordRequest(email))
            .let {
                if (it.isSuccessful) {
                    try {
                        // Any non-null body counts as success; the body's content is ignored.
                        it.body()?.let {
                            ApiResponse.Success(Unit)
                        } ?: run {
                            Timber.e("ApiDataError: Missing required fields in the API response")
                            ApiResponse.ApiDataError<Unit>()
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "mapping response").let { ApiResponse.Error(e) }
                    }
                } else {
                    val errorMessage = it.errorBody()?.string()?.let { parseErrorMessage(it) }
                    when (it.code()) {
                        401 -> ApiResponse.Unauthenticated()
                        404 -> ApiResponse.ResourceNotFound(errorMessage)
                        422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                        else -> ApiResponse.HttpError(it.code(), errorMessage ?: it.message())
                    }
                }
            }
    }

    /**
     * The when must cover every SocialProvider value, so adding a provider fails to compile until
     * it is mapped here; as a member extension, it can be called only inside this class.
     */
    fun SocialProvider.key(): String =
        when (this) {
            SocialProvider.FACEBOOK -> ApiSocialProvider.FACEBOOK.value
            SocialProvider.GOOGLE -> ApiSocialProvider.GOOGLE.value
        }

    override fun checkAccountExists(email: String): ApiResponse<Boolean> {
        val response = service.checkAccountExists(CheckAccountExistsRequest(email)).execute()
        // A 422 response means an account with this email already exists
        return if (response.isSuccessful) {
            // Any 2xx status, whatever the body, means no account uses this email.
            ApiResponse.Success(false)
        } else if (response.code() == 422) {
            ApiResponse.Success(true)
        } else {
            // Other failures report only the status code and status text; the error body is not
            // read.
            ApiResponse.HttpError(response.code(), response.message())
        }
    }

    override fun checkSocialConnected(
        provider: SocialProvider,
        token: String,
        firstName: String?,
        lastName: String?
    ): ApiResponse<Boolean> {
        val response = service.checkSocialAccountConnected(
            ApiSocialCheckRequest(
                provider = provider.key(),
                token = token,
                firstName = firstName,
                lastName = lastName
            )
        ).execute()
        // The meaning is the reverse of checkAccountExists: 2xx means the social account is
        // already connected, and 422 means it is not.
        return when {
            response.isSuccessful -> ApiResponse.Success(true)
            response.code() == 422 -> ApiResponse.Success(false)
            else -> ApiResponse.HttpError(response.code(), response.message())
        }
    }

    /**
     * Sends the Google ID token as social_token, with the "google" provider string.
     */
    override fun authenticateGoogle(token: String, clientToken: String): AuthToken {
        return authenticateSocial(
            token = token,
            clientToken = clientToken,
            provider = ApiSocialProvider.GOOGLE.value
        )
    }

    /**
     * Same social grant as Google, but sent with the "facebook" provider string.
     */
    override fun authenticateFacebook(token: String, clientToken: String): AuthToken {
        return authenticateSocial(
            token = token,
            clientToken = clientToken,
            provider = ApiSocialProvider.FACEBOOK.value
        )
    }

    /**
     * These strings are the wire values sent as social_provider in token requests and as the
     * provider in social-check requests.
     */
    enum class ApiSocialProvider(val value: String) {
        FACEBOOK("facebook"),
        GOOGLE("google")
    }

}
