/*
 * Implements the account API for the signed-in user on top of a Retrofit service: profile,
 * notification settings, payment cards, vouchers and referral codes, vehicles, feedback and
 * feature switches. Each method calls one AccountService endpoint, either blocking the caller
 * through Call.execute() or suspending, and then handles the Response the same way. A 2xx body is
 * mapped to a domain or API model and wrapped by success(). A missing body or field goes to
 * bodyError(), an exception thrown while mapping goes to bodyMapError(), and any other status goes
 * to defaultError(). Errors raised by the request itself happen before the try block, so they
 * reach the caller as exceptions.
 */
package com.welrivex.yourparkingspace.data.account.api

import com.welrivex.yourparkingspace.auth.data.api.di.UserAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import com.welrivex.yourparkingspace.data.account.api.model.AddReferralRequest
import com.welrivex.yourparkingspace.data.account.api.model.ApiCard
import com.welrivex.yourparkingspace.data.account.api.model.ApiCardResponse
import com.welrivex.yourparkingspace.data.account.api.model.ApiCardsResponse
import com.welrivex.yourparkingspace.data.account.api.model.ApiFeatureSwitch
import com.welrivex.yourparkingspace.data.account.api.model.ApiNotificationSettingsResponse
import com.welrivex.yourparkingspace.data.account.api.model.ApiUpdateVehicleDefaultRequest
import com.welrivex.yourparkingspace.data.account.api.model.ApiUpdatedVehicleRequest
import com.welrivex.yourparkingspace.data.account.api.model.ApiUser
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehicleData
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehicleDataWrapper
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehicleRequest
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehicleRequestData
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehiclesResponse
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehiclesResponseWrapper
import com.welrivex.yourparkingspace.data.account.api.model.ApiVoucher
import com.welrivex.yourparkingspace.data.account.api.model.FeedbackFormRequest
import com.welrivex.yourparkingspace.data.account.api.model.NotificationSettingsRequest
import com.welrivex.yourparkingspace.data.account.api.model.OrderReferralRequest
import com.welrivex.yourparkingspace.data.account.api.model.StoreCardRequest
import com.welrivex.yourparkingspace.data.account.api.model.VehicleManufacturersDataWrapper
import com.welrivex.yourparkingspace.data.account.api.model.toDomain
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.StoreCardResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import timber.log.Timber

/**
 * Takes the Retrofit instance bound under the UserAuth qualifier. Every endpoint below is sent
 * through it and shares its base URL, HTTP client and converters, unless the endpoint gives a full
 * URL.
 */
class AccountApiImpl(
    @UserAuth retrofit: Retrofit,
) : AccountApi {

    /**
     * Created once per instance from the interface at the bottom of this class. Retrofit turns
     * each annotated method of that interface into an HTTP request.
     */
    private val service = retrofit.create(AccountService::class.java)

    override suspend fun getUser(): ApiResponse<User> = with(service.getUser()) {
        when {
            // isSuccessful is true only for status codes 200 through 299. Every other code goes to
            // defaultError().
            isSuccessful -> try {
                body()
                    ?.toDomain()
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Has the same shape as getUser, with toNotificationSettings() doing the mapping. Anything
     * that mapping throws becomes ApiResponse.Error instead of escaping.
     */
    override suspend fun getNotificationSettings(): ApiResponse<NotificationSettings> = with(service.getNotificationSettings()) {
        when {
            isSuccessful -> try {
                body()
                    ?.toNotificationSettings()
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * execute() runs the call synchronously, so this blocks the calling thread until the reply
     * arrives and must not run on Android's main thread. A body whose data field is null gives
     * ApiDataError, while an empty list is a valid Success.
     */
    override fun getCards(): ApiResponse<List<Card>> = with(service.getCards().execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.map(ApiCard::toCard)
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Suspending twin of getCards. It uses the same endpoint and the same toCard mapping, but
     * Retrofit runs the request without blocking the caller's thread.
     */
    override suspend fun getCardsSuspending(): ApiResponse<List<Card>> = with(service.getCardsSuspending()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.map(ApiCard::toCard)
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Posts the code and returns the vouchers from the reply. mapNotNull drops each voucher whose
     * toVoucher() gives null, so a reply of three vouchers where one cannot be mapped yields a
     * Success with two.
     */
    override fun addReferralCode(code: String): ApiResponse<List<Voucher>> = with(service.addReferralCode(AddReferralRequest(code)).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.mapNotNull { it.toVoucher() }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Suspending twin of addReferralCode, with the same request body and the same voucher
     * filtering.
     */
    override suspend fun addReferralCodeSuspending(code: String): ApiResponse<List<Voucher>> = with(service.addReferralCodeSuspending(AddReferralRequest(code))) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.mapNotNull { it.toVoucher() }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Sends all the voucher strings together in a single PATCH body.
     */
    override fun orderReferralCodes(vouchers: List<String>): ApiResponse<Unit> = with(service.orderReferralCodes(OrderReferralRequest(vouchers)).execute()) {
        when {
            isSuccessful -> try {
                // The raw body itself is the success value. A null body, which Retrofit gives for
                // 204 and 205 responses, is a success too.
                body()
                    ?.success()
                    ?: Unit.success()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * The three arguments become query parameters, and Retrofit leaves out any that are null. A
     * null spaceId therefore sends no location filter, and includeExpired is sent as the text
     * "true" or "false".
     */
    override fun getUserVouchers(
        voucherTerm: AccountApi.VoucherTerm,
        spaceId: Long?,
        includeExpired: Boolean,
    ): ApiResponse<List<Voucher>> = with(service.getUserVouchers(voucherTerm?.value, spaceId, includeExpired = includeExpired.toString()).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.mapNotNull { it.toVoucher() }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * This calls the suspending endpoint, so it does not block the coroutine's thread for the
     * length of the request.
     */
    override suspend fun getUserVouchersSuspending(
        voucherTerm: AccountApi.VoucherTerm,
        spaceId: Long?,
        includeExpired: Boolean,
    ): ApiResponse<List<Voucher>> = with(service.getUserVouchersSuspending(voucherTerm?.value, spaceId, includeExpired = includeExpired.toString())) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.mapNotNull { it.toVoucher() }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * A Success needs only a body. The setup-intent client secret is copied as it is, and a null
     * data field gives a StoreCardResponse with a null card rather than an error.
     */
    override fun storeCard(request: StoreCardRequest): ApiResponse<StoreCardResponse> = with(service.storeCard(request).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.let { StoreCardResponse(it.setupIntentClientSecret, it.data?.toCard()) }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * toRequest() runs while the call is being built, which is outside the try. Anything it throws
     * reaches the caller instead of becoming ApiResponse.Error.
     */
    override fun setNotificationSettings(settings: NotificationSettings): ApiResponse<Unit> = with(service.setNotificationSettings(settings.toRequest()).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.success()
                    ?: Unit.success()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Deletes the card with this id. As with the other Unit methods, a 2xx reply counts as Success
     * whether or not it has a body.
     */
    override fun deleteCard(id: Int): ApiResponse<Unit> = with(service.deleteCard(id).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.success()
                    ?: Unit.success()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * The endpoint asks the server to include vehicle_data in each entry, and each entry is mapped
     * with toVehicle(). A null data field gives ApiDataError, and an empty list is Success.
     */
    override fun getVehicles(): ApiResponse<List<Vehicle>> = with(service.getUserVehicles().execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.map { it.toVehicle() }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Suspending twin of getVehicles, with the same endpoint and mapping.
     */
    override suspend fun getVehiclesSuspending(): ApiResponse<List<Vehicle>> = with(service.getUserVehiclesSuspending()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.map { it.toVehicle() }
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * The registration is sent twice: once as typed and once with all whitespace removed, so "AB12
     * CDE" goes out alongside "AB12CDE". When customData is null, no make, model and colour object
     * is sent.
     */
    override suspend fun addVehicle(
        vrn: String,
        isDefault: Boolean,
        customData: VehicleData?,
    ): ApiResponse<Vehicle> = with(service.addVehicle(vehicleRequest = ApiVehicleRequest(vrn, vrn.filterNot(Char::isWhitespace), isDefault, customData?.let {
        ApiVehicleRequestData(
            it.make,
            it.model,
            it.colour,
        )
    }))) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.toVehicle()
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Returns the API model ApiVehicleData itself rather than a domain type, so callers work
     * directly with the wire format.
     */
    override fun getVehicleInformation(vrn: String): ApiResponse<ApiVehicleData> = with(service.getVehicleInformation(vrn).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * refreshDataIfUnroadworthy is added as a query parameter only when it is non-null. A null
     * value sends the request without that parameter.
     */
    override suspend fun getVehicleInformationSuspending(vrn: String, refreshDataIfUnroadworthy: Boolean?): ApiResponse<ApiVehicleData> = with(service.getVehicleInformationSuspending(vrn, refreshDataIfUnroadworthy)) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Deletes the vehicle with this id. Any 2xx reply counts as success.
     */
    override fun deleteVehicle(id: Int): ApiResponse<Unit> = with(service.deleteVehicle(id).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.success()
                    ?: Unit.success()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Sends a PATCH for the vehicle with this id, whose body holds only the new default flag.
     */
    override suspend fun updateVehicleDefault(id: Int, newValue: Boolean): ApiResponse<Unit> = with(service.updateVehicleDefault(id = id, updateVehicleDefaultRequest = ApiUpdateVehicleDefaultRequest(newValue))) {
        when {
            isSuccessful -> try {
                // Any body counts as success, and its content is discarded; a 204 or 205 reply has
                // none.
                body()?.let {
                    Unit.success()
                } ?: Unit.success()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Posts the new make, model and colour, then maps the vehicle in the reply with toVehicle(). A
     * reply without data gives ApiDataError.
     */
    override suspend fun updateVehicleDetails(id: Int, newDetails: VehicleData): ApiResponse<Vehicle> = with(service.updateVehicleDetails(id = id, vehicleRequest = ApiUpdatedVehicleRequest(ApiVehicleRequestData(
        newDetails.make,
        newDetails.model,
        newDetails.colour
    )))) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.toVehicle()
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Follows data, conversions and thumb in turn, and a null at any step gives ApiDataError. The
     * service method uses a full URL, so this request does not go to the injected Retrofit's base
     * URL.
     */
    override fun getVehicleMakeThumbnailUrl(make: String): ApiResponse<String> = with (service.getVehicleMakeThumbnail(make).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.data
                    ?.conversions
                    ?.thumb
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    // The endpoint takes a body but reads nothing from it, so an empty object is sent.
    override suspend fun refreshVehicle(vehicleId: Int): ApiResponse<Unit> = with(service.postVehicleDataUpdate(vehicleId, Any())) {
        // There is no try block here because the body is never read. Any 2xx reply, whatever it
        // contains, is Success.
        when {
            isSuccessful -> Unit.success()
            else -> defaultError()
        }
    }

    /**
     * The service method sends this to a separate host given as a full URL, with a fixed header
     * added by its annotation.
     */
    override suspend fun submitAppFeedback(form: FeedbackFormRequest): ApiResponse<Unit> = with(service.submitAppFeedback(form)) {
        when {
            isSuccessful -> try {
                body()
                    ?.success()
                    ?: Unit.success()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * A false flag is Success(false). Only a missing body or a null enabled field gives
     * ApiDataError, so callers can tell a disabled feature from an unknown one.
     */
    override fun getFeatureEnabled(feature: String): ApiResponse<Boolean> = with(service.getFeatureEnabled(feature).execute()) {
        when {
            isSuccessful -> try {
                body()
                    ?.enabled
                    ?.success()
                    ?: bodyError()
            } catch (e: Throwable) {
                bodyMapError(e)
            }

            else -> defaultError()
        }
    }

    /**
     * Wraps any value, Unit included, so that each mapping chain above can end with .success().
     */
    private fun <T> T.success(): ApiResponse<T> = ApiResponse.Success(this)

    /**
     * Used when a 2xx reply lacks the body or a field the mapping needs. It logs the problem and
     * returns ApiDataError, which carries no cause.
     */
    private fun <T> bodyError(): ApiResponse<T> {
        Timber.e("ApiDataError: Missing required fields in the API response")
        return ApiResponse.ApiDataError()
    }

    /**
     * Used when mapping throws. The Throwable is logged and kept in ApiResponse.Error, and because
     * Throwable is caught, Errors are handled here as well as exceptions.
     */
    private fun <T> bodyMapError(e: Throwable): ApiResponse<T> {
        Timber.e(e, "mapping response")
        return ApiResponse.Error(e)
    }

    // Maps a non-successful response to an error, using the server's message when it can be parsed
    private fun <T> Response<*>.defaultError(): ApiResponse<T> {
        // string() consumes the error body stream, so the message is read once here and shared by
        // every branch below.
        val errorMessage = errorBody()?.string()?.let { parseErrorMessage(it) }
        // 401 gives Unauthenticated and drops the message, 404 passes a message that may be null,
        // and 422 uses an empty string when none is parsed. Any other code keeps the status and
        // falls back to the HTTP reason phrase, so a 503 with no error body becomes HttpError(503,
        // message()).
        return when (code()) {
            401 -> ApiResponse.Unauthenticated()
            404 -> ApiResponse.ResourceNotFound(errorMessage)
            422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
            else -> ApiResponse.HttpError(code(), errorMessage ?: message())
        }
    }

    interface AccountService {

        @GET("/api/v2/me")
        suspend fun getUser(): Response<ApiUser>

        @GET("/api/v2/me/tenant/notification-settings")
        suspend fun getNotificationSettings(): Response<ApiNotificationSettingsResponse>

        /**
         * Each blocking and suspending pair shares the same path and parameters and differs only
         * in returning Call or Response.
         */
        @GET("/api/v2/me/vouchers")
        fun getUserVouchers(
            @Query("booking-type")
            bookingType: String?,
            @Query("location")
            spaceId: Long?,
            @Query("include-expired")
            includeExpired: String,
        ): Call<ApiData<List<ApiVoucher>>>

        @GET("/api/v2/me/vouchers")
        suspend fun getUserVouchersSuspending(
            @Query("booking-type")
            bookingType: String?,
            @Query("location")
            spaceId: Long?,
            @Query("include-expired")
            includeExpired: String,
        ): Response<ApiData<List<ApiVoucher>>>

        @GET("/api/v2/cards")
        fun getCards(): Call<ApiCardsResponse>

        @GET("/api/v2/cards")
        suspend fun getCardsSuspending(): Response<ApiCardsResponse>

        @POST("/api/v2/cards")
        fun storeCard(
            @Body
            storeCardRequest: StoreCardRequest
        ): Call<ApiCardResponse>

        @DELETE("/api/v2/cards/{id}")
        fun deleteCard(
            @Path("id") id: Int
        ): Call<Unit>

        @POST("/api/v2/me/tenant/notification-settings")
        fun setNotificationSettings(
            @Body
            notificationSettingsRequest: NotificationSettingsRequest
        ): Call<Unit>

        @GET("api/v2/vehicles?include=vehicle_data")
        fun getUserVehicles(): Call<ApiData<List<ApiVehiclesResponse>>>

        @GET("api/v2/vehicles?include=vehicle_data")
        suspend fun getUserVehiclesSuspending(): Response<ApiData<List<ApiVehiclesResponse>>>

        @POST("/api/v2/vehicles/{id}?include=vehicle_data")
        suspend fun updateVehicleDetails(
            @Path("id") id: Int,
            @Body vehicleRequest: ApiUpdatedVehicleRequest
        ): Response<ApiVehiclesResponseWrapper>

        @POST("/api/v2/vehicles")
        suspend fun addVehicle(
            @Body vehicleRequest: ApiVehicleRequest
        ): Response<ApiVehiclesResponseWrapper>

        @DELETE("/api/v2/vehicles/{id}")
        fun deleteVehicle(
            @Path("id") id: Int
        ): Call<Unit>

        @PATCH("/api/v2/vehicles/{id}")
        suspend fun updateVehicleDefault(
            @Path("id") id: Int,
            @Body updateVehicleDefaultRequest: ApiUpdateVehicleDefaultRequest,
        ): Response<Unit>

        /**
         * The body is typed Any, so callers can pass an empty object.
         */
        @POST("/api/v2/vehicles/{id}/update-data")
        suspend fun postVehicleDataUpdate(
            @Path("id") id: Int,
            @Body body: Any
        ): Response<Unit>

        /**
         * The header is fixed by the annotation, so every request from this method carries the
         * same value.
         */
        @Headers("Feedback-Key: FEEDBACK_KEY_PLACEHOLDER")
        @POST("https://feedback-api.example/api/app-feedback")
        suspend fun submitAppFeedback(
            @Body form: FeedbackFormRequest,
        ): Response<Unit>

        @GET("https://static-assets.example/car-manufacturers/{make}")
        fun getVehicleMakeThumbnail(
            @Path("make") make: String
        ): Call<VehicleManufacturersDataWrapper>

        @GET("api/v2/vehicle-information/{registration}")
        fun getVehicleInformation(
            @retrofit2.http.Path("registration") vrn: String
        ): Call<ApiVehicleDataWrapper>

        @POST("/api/v2/me/vouchers")
        fun addReferralCode(
            @Body request: AddReferralRequest,
        ): Call<ApiData<List<ApiVoucher>>>

        @POST("/api/v2/me/vouchers")
        suspend fun addReferralCodeSuspending(
            @Body request: AddReferralRequest,
        ): Response<ApiData<List<ApiVoucher>>>

        @PATCH("api/v2/me/vouchers")
        fun orderReferralCodes(
            @Body request: OrderReferralRequest,
        ): Call<Unit>

        @GET("api/v2/vehicle-information/{registration}")
        suspend fun getVehicleInformationSuspending(
            @retrofit2.http.Path("registration") vrn: String,
            @Query("refresh_if_unroadworthy") refreshDataIfUnroadworthy: Boolean?
        ): Response<ApiVehicleDataWrapper>

        @GET("/api/v2/features/enabled-for-user")
        fun getFeatureEnabled(
            @Query("feature") feature: String
        ): Call<ApiFeatureSwitch>
    }
}

/**
 * The arguments are positional, so their order must match Card's constructor, with expiryYear
 * placed before expiryMonth.
 */
private fun ApiCard.toCard(): Card = Card(id, brand, last4, default, expiryYear, expiryMonth)
