/*
 * Declares the account network contract, covering the user profile, payment cards, vehicles,
 * notification settings, vouchers and referral codes, feature flags, card storage and app
 * feedback. Every call wraps its result in ApiResponse, and every call except storeCard declares
 * IOException for transport failures. Cards, vehicle information, vehicles, vouchers and referral
 * codes each come as a pair: one suspend function for coroutine callers and one plain function for
 * callers outside coroutines. AccountModule binds AccountApiImpl to this interface.
 */
package com.welrivex.yourparkingspace.data.account.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.model.ApiVehicleData
import com.welrivex.yourparkingspace.data.account.api.model.FeedbackFormRequest
import com.welrivex.yourparkingspace.data.account.api.model.StoreCardRequest
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.StoreCardResponse
import java.io.IOException

interface AccountApi {
    @Throws(IOException::class)
    suspend fun getUser(): ApiResponse<User>

    /**
     * Both card calls return the same type, so choose between them only by whether the caller can
     * suspend.
     */
    @Throws(IOException::class)
    suspend fun getCardsSuspending(): ApiResponse<List<Card>>
    @Throws(IOException::class)
    fun getCards(): ApiResponse<List<Card>>

    @Throws(IOException::class)
    /**
     * With refreshDataIfUnroadworthy the server refreshes the vehicle's MOT and tax data when they
     * show it unroadworthy; null leaves the parameter out.
     */
    suspend fun getVehicleInformationSuspending(vrn: String, refreshDataIfUnroadworthy: Boolean? = null): ApiResponse<ApiVehicleData>
    /**
     * Unlike the suspend variant, this one has no refreshDataIfUnroadworthy parameter, so it can
     * never ask the server for a refresh.
     */
    @Throws(IOException::class)
    fun getVehicleInformation(vrn: String): ApiResponse<ApiVehicleData>

    @Throws(IOException::class)
    suspend fun getVehiclesSuspending(): ApiResponse<List<Vehicle>>

    /**
     * Asks the server to look the vehicle's data up again; the refreshed data comes with the next
     * vehicle list.
     */
    @Throws(IOException::class)
    suspend fun refreshVehicle(vehicleId: Int): ApiResponse<Unit>
    @Throws(IOException::class)
    fun getVehicles(): ApiResponse<List<Vehicle>>

    /**
     * The result is only a URL string, not image data.
     */
    @Throws(IOException::class)
    fun getVehicleMakeThumbnailUrl(make: String): ApiResponse<String>

    /**
     * Only the VRN is required, because isDefault defaults to false and customData defaults to
     * null.
     */
    @Throws(IOException::class)
    suspend fun addVehicle(vrn: String, isDefault: Boolean = false, customData: VehicleData? = null): ApiResponse<Vehicle>

    @Throws(IOException::class)
    suspend fun getNotificationSettings(): ApiResponse<NotificationSettings>

    @Throws(IOException::class)
    fun setNotificationSettings(settings: NotificationSettings): ApiResponse<Unit>

    /**
     * voucherTerm is required, while spaceId and includeExpired are optional and default to null
     * and false.
     */
    @Throws(IOException::class)
    fun getUserVouchers(
        voucherTerm: VoucherTerm,
        spaceId: Long? = null,
        includeExpired: Boolean = false
    ): ApiResponse<List<Voucher>>

    @Throws(IOException::class)
    suspend fun getUserVouchersSuspending(
        voucherTerm: VoucherTerm,
        spaceId: Long? = null,
        includeExpired: Boolean = false
    ): ApiResponse<List<Voucher>>

    @Throws(IOException::class)
    fun deleteVehicle(id: Int): ApiResponse<Unit>

    /**
     * Unlike updateVehicleDetails, this call returns no Vehicle, so the vehicles must be fetched
     * again to see the change.
     */
    @Throws(IOException::class)
    suspend fun updateVehicleDefault(id: Int, newValue: Boolean): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun updateVehicleDetails(id: Int, newDetails: VehicleData): ApiResponse<Vehicle>

    @Throws(IOException::class)
    fun getFeatureEnabled(feature: String): ApiResponse<Boolean>

    @Throws(IOException::class)
    fun deleteCard(id: Int): ApiResponse<Unit>

    @Throws(IOException::class)
    fun orderReferralCodes(vouchers: List<String>): ApiResponse<Unit>

    /**
     * Adding one code returns a list of vouchers rather than a single voucher.
     */
    @Throws(IOException::class)
    fun addReferralCode(code: String): ApiResponse<List<Voucher>>

    @Throws(IOException::class)
    suspend fun addReferralCodeSuspending(code: String): ApiResponse<List<Voucher>>

    fun storeCard(request: StoreCardRequest): ApiResponse<StoreCardResponse>

    @Throws(IOException::class)
    suspend fun submitAppFeedback(form: FeedbackFormRequest): ApiResponse<Unit>

    /**
     * value holds the term's string form, which differs from the constant name (SHORT_TERM versus
     * short-term), so use value wherever the term is turned into text.
     */
    enum class VoucherTerm(val value: String) {
        SHORT_TERM("short-term"),
        LONG_TERM("long-term"),
        BOTH("both")
    }
}
