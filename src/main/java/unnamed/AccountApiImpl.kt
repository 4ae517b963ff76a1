/*
 * Implements the account API over Retrofit. Each override calls one endpoint of the nested
 * AccountService, which is created once from the injected Retrofit, and turns the Response into an
 * ApiResult through the private executeApiResult helpers. Endpoints declared as Call are run with
 * blocking execute() on the caller's thread, while suspend endpoints hand back the Response
 * directly. A successful body goes through a mapper into a domain type. A missing result, a
 * mapping exception and each HTTP error code become separate ApiResult cases, so callers never
 * handle Retrofit types themselves.
 */
package unnamed

import com.welrivex.yourparkingspace.data.account.api.model.AddReferralRequest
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

class AccountApiImpl(retrofit: Retrofit) : AccountApi {

    override fun storeCard(request: StoreCardRequest): ApiResult<StoreCardResponse> {
        // execute() blocks the current thread until the response arrives, so on Android callers
        // must be off the main thread.
        val response = service.postCard(request).execute()
        return response.executeApiResult { it.toStoreCardResponse() }
    }

    override fun deleteCard(id: Int): ApiResult<Unit> {
        val response = service.deleteCardById(id).execute()
        // Uses the no-mapper overload, so a successful delete gives Success(Unit) even though the
        // response has no body.
        return response.executeApiResult()
    }

    override suspend fun getCardsSuspending(): ApiResult<List<Card>> {
        val response = service.fetchCards()
        // An empty card list from the server is still a Success holding an empty list, not
        // MissingDataError.
        return response.executeApiResult { it.data.map { card -> card.toCard() } }
    }

    override suspend fun getVehicleInformation(
        vrn: String,
        refreshDataIfUnroadworthy: Boolean?
    ): ApiResult<ApiVehicleData> {
        val response = service.fetchVehicleInformation(vrn, refreshDataIfUnroadworthy)
        return response.executeApiResult { it.data }
    }

    override fun getVehicleManufacturer(make: String): ApiResult<String> {
        val response = service.fetchVehicleManufacturer(make).execute()
        // The response type is nullable, and a missing data, vehicle or brand makes the mapper
        // return null, which the helper reports as MissingDataError.
        return response.executeApiResult { it?.data?.vehicle?.brand }
    }

    override suspend fun getVehiclesSuspending(): ApiResult<List<Vehicle>> {
        val response = service.fetchVehicles()
        return response.executeApiResult { it.data.map { vehicle -> vehicle.map() } }
    }

    override suspend fun addVehicle(
        vrn: String,
        enabled: Boolean,
        customData: VehicleData?
    ): ApiResult<Vehicle> {
        // Custom make, model and colour are sent only when customData is given; otherwise the
        // request's customData stays null.
        val vehicleRequestData = customData?.let { data ->
            ApiVehicleRequestData(
                make = data.make,
                model = data.model,
                colour = data.colour
            )
        }

        // vehicleId keeps the registration as typed while vrm has all whitespace removed, so "AB12
        // CDE" is sent with vrm "AB12CDE".
        val body = ApiVehicleRequest(
            vehicleId = vrn,
            vrm = vrn.filterNot { it.isWhitespace() },
            isEnabled = enabled,
            customData = vehicleRequestData
        )
        val response = service.postVehicle(body)
        return response.executeApiResult { it.data.map() }
    }

    override suspend fun updateVehicleDetails(
        id: Int,
        newDetails: VehicleData
    ): ApiResult<Vehicle> {
        val requestData = ApiVehicleRequestData(
            make = newDetails.make,
            colour = newDetails.colour,
            model = newDetails.model
        )
        val request = ApiUpdatedVehicleRequest(data = requestData)
        val response = service.postVehicleUpdate(id, request)
        return response.executeApiResult { it.data.map() }
    }

    override fun updateNotificationSettings(settings: NotificationSettings): ApiResult<Unit> {
        val response = service.postNotificationSettings(settings.toRequest()).execute()
        return response.executeApiResult()
    }

    override suspend fun getVouchers(
        voucherTerm: AccountApi.VoucherTerm?,
        spaceId: Long?,
        includeExpired: Boolean
    ): ApiResult<List<Voucher>> {
        // Retrofit leaves out query parameters whose value is null, so a null voucherTerm or
        // spaceId drops that filter; includeExpired is always sent as "true" or "false".
        val response = service.fetchVouchers(
            bookingType = voucherTerm?.bookingType,
            spaceId = spaceId,
            includeExpired = includeExpired.toString()
        ).execute()

        // mapNotNull drops entries for which toVoucher returns null, so the list can be shorter
        // than the server's; an empty list is still Success.
        return response.executeApiResult { response ->
            response.data.mapNotNull {
                it.toVoucher()
            }
        }
    }

    override suspend fun addReferralCodeSuspending(code: String): ApiResult<List<Voucher>> {
        val addReferralRequest = AddReferralRequest(code)
        val response = service.postReferral(addReferralRequest)
        // Vouchers in the referral response are filtered the same way as in getVouchers.
        return response.executeApiResult { response ->
            response.data.mapNotNull { it.toVoucher() }
        }
    }

    override fun orderVouchers(vouchers: List<String>): ApiResult<Unit> {
        val request = OrderReferralRequest(vouchers)
        val response = service.patchVouchers(request).execute()
        return response.executeApiResult()
    }

    override suspend fun submitAppFeedback(form: FeedbackFormRequest): ApiResult<Unit> {
        val response = service.postAppFeedback(form)
        return response.executeApiResult()
    }

    override suspend fun getUser(): ApiResult<User> {
        val meResponse = service.fetchUser()
        return meResponse.executeApiResult { it.toDomain() }
    }

    override fun getFeatureEnabled(feature: String): ApiResult<Boolean> {
        val response = service.fetchFeatureSwitch(feature).execute()
        // The switch's isEnabled flag becomes the Success value, so a disabled feature is
        // Success(false), not an error.
        return response.executeApiResult { it.isEnabled }
    }

    override fun deleteVehicle(id: Int): ApiResult<Unit> {
        val response = service.deleteVehicleById(id).execute()
        return response.executeApiResult()
    }

    override suspend fun updateVehicleDefault(id: Int, newValue: Boolean): ApiResult<Unit> {
        val updateVehicleDefaultRequest = ApiUpdateVehicleDefaultRequest(
            isDefault = newValue
        )
        val response = service.patchVehicleDefault(id, updateVehicleDefaultRequest)
        return response.executeApiResult()
    }

    override suspend fun refreshVehicleDetails(id: Int): ApiResult<Unit> {
        // Retrofit rejects a null @Body argument, so an empty Any instance gives the POST a body;
        // only the status of the response is used.
        val dummyBody = Any()
        val response = service.postVehicleDataUpdate(id, dummyBody)
        return response.executeApiResult()
    }

    override suspend fun getNotificationSettings(): ApiResult<NotificationSettings> {
        val response = service.fetchNotificationSettings()
        return response.executeApiResult { it.toNotificationSettings() }
    }

    /**
     * The property initializer runs in the constructor, before any method can be called, even
     * though it is declared below them; retrofit.create returns a proxy that turns each
     * AccountService call into an HTTP request.
     */
    private val service: AccountService = retrofit.create(AccountService::class.java)

    /**
     * Maps a successful body with [mapper]; a missing body or mapped value, a mapping failure
     * and HTTP error codes each become their own [ApiResult].
     */
    private inline fun <T, R : Any> Response<T>.executeApiResult(mapper: (T) -> R?): ApiResult<R> {
        // Only a successful response enters this branch, and every path inside it returns, so the
        // code below runs only for error codes.
        if (isSuccessful) {
            return try {
                // A null body and a mapper returning null both end in MissingDataError; a null
                // body never reaches the mapper.
                val data = body()?.let(mapper)
                if (data != null) {
                    ApiResult.Success(data)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.MissingDataError()
                }
            } catch (throwable: Throwable) {
                // Any Throwable from reading the body or running the mapper is logged and wrapped
                // in MappingError instead of reaching the caller.
                Timber.d(throwable, "mapping response")
                ApiResult.MappingError(throwable)
            }
        }

        // message stays null when there is no error body; otherwise the body text goes to
        // parseErrorMessage.
        val message = errorBody()?.string()?.let { parseErrorMessage(it) }
        Timber.d("Error message: $message")
        // A 422 without a parsed message gives ValidationError(""), and a 503 without one gives
        // HttpError(503, message()) with the HTTP status message; 400 and 401 ignore the parsed
        // text.
        return when (code()) {
            400 -> ApiResult.BadRequest()
            401 -> ApiResult.Unauthorized()
            404 -> ApiResult.NotFound(message)
            422 -> ApiResult.ValidationError(message ?: "")
            else -> ApiResult.HttpError(code(), message ?: message())
        }
    }

    /** For responses without content: any successful response, with or without a body, maps to [Unit]. */
    private fun <T> Response<T>.executeApiResult(): ApiResult<Unit> =
        if (isSuccessful) ApiResult.Success(Unit) else executeApiResult { Unit }

    /**
     * RETROFIT INTERFACE
     */
    interface AccountService {
        /**
         * A null refreshDataIfUnroadworthy leaves refresh_if_unroadworthy off the request URL.
         */
        @GET("api/v2/vehicle-information/{registration}")
        suspend fun fetchVehicleInformation(
            @Path("registration") vrn: String,
            @Query("refresh_if_unroadworthy") refreshDataIfUnroadworthy: Boolean?
        ): Response<ApiVehicleDataWrapper>

        /**
         * include=vehicle_data is fixed in the path, so every fetch asks for vehicle data with
         * each vehicle.
         */
        @GET("api/v2/vehicles?include=vehicle_data")
        suspend fun fetchVehicles(): Response<ApiData<List<ApiVehiclesResponse>>>

        @DELETE("/api/v2/vehicles/{id}")
        fun deleteVehicleById(@Path("id") id: Int): Call<Unit>

        @POST("/api/v2/vehicles")
        suspend fun postVehicle(@Body vehicleRequest: ApiVehicleRequest): Response<ApiVehiclesResponseWrapper>

        @POST("/api/v2/vehicles/{id}?include=vehicle_data")
        suspend fun postVehicleUpdate(
            @Path("id") id: Int,
            @Body vehicleRequest: ApiUpdatedVehicleRequest
        ): Response<ApiVehiclesResponseWrapper>

        /**
         * Returns Response<Unit> because refreshVehicleDetails uses only the status code.
         */
        @POST("/api/v2/vehicles/{id}/update-data")
        suspend fun postVehicleDataUpdate(
            @Path("id") id: Int,
            @Body body: Any
        ): Response<Unit>

        /**
         * Same path as deleteVehicleById but with PATCH; the body carries only the isDefault flag.
         */
        @PATCH("/api/v2/vehicles/{id}")
        suspend fun patchVehicleDefault(
            @Path("id") id: Int,
            @Body updateVehicleDefaultRequest: ApiUpdateVehicleDefaultRequest
        ): Response<Unit>

        @GET("/api/v2/cards")
        suspend fun fetchCards(): Response<ApiCardsResponse>

        @DELETE("/api/v2/cards/{id}")
        fun deleteCardById(@Path("id") id: Int): Call<Unit>

        @POST("/api/v2/cards")
        fun postCard(@Body cardRequest: StoreCardRequest): Call<ApiCardResponse>

        @GET("/api/v2/me/vouchers")
        fun fetchVouchers(
            @Query("booking-type") bookingType: String?,
            @Query("location") spaceId: Long?,
            @Query("include-expired") includeExpired: String?
        ): Call<ApiData<List<ApiVoucher>>>

        @POST("/api/v2/me/vouchers")
        suspend fun postReferral(@Body addReferralRequest: AddReferralRequest): Response<ApiData<List<ApiVoucher>>>

        /**
         * The order of the voucher list in the body is sent exactly as orderVouchers received it.
         */
        @PATCH("api/v2/me/vouchers")
        fun patchVouchers(@Body voucherRank: OrderReferralRequest): Call<Unit>

        /**
         * A full URL here overrides the Retrofit base URL, so this lookup goes to another host,
         * and Retrofit URL-encodes make into the path.
         */
        @GET("https://static-assets.example/car-manufacturers/{make}")
        fun fetchVehicleManufacturer(@Path("make") make: String): Call<VehicleManufacturersDataWrapper?>

        @POST("/api/v2/me/tenant/notification-settings")
        fun postNotificationSettings(@Body notificationSettingsRequest: NotificationSettingsRequest): Call<Unit>

        /**
         * This also overrides the base URL, and the fixed Feedback-Key header is added to every
         * request made through this method.
         */
        @Headers("Feedback-Key: YOUR_FEEDBACK_KEY")
        @POST("https://feedback-api.example/api/app-feedback")
        suspend fun postAppFeedback(@Body form: FeedbackFormRequest): Response<Unit>

        @GET("/api/v2/me")
        suspend fun fetchUser(): Response<ApiUser>

        @GET("/api/v2/me/tenant/notification-settings")
        suspend fun fetchNotificationSettings(): Response<ApiNotificationSettingsResponse>

        /**
         * The feature name from getFeatureEnabled is passed only as the feature query parameter.
         */
        @GET("/api/v2/features/enabled-for-user")
        fun fetchFeatureSwitch(@Query("feature") feature: String): Call<ApiFeatureSwitch>
    }
}
