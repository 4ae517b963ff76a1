/*
 * Holds the checkout state for confirming and paying for a parking booking: the space, the booking
 * and session being edited, the chosen vehicle, voucher and payment method, and the express and
 * ANPR inputs. Selections live in LiveData and StateFlow holders, and the getters read their
 * current values synchronously, so they return null until something has set them. Google Pay is
 * started from the amount due today, and long-term billing inputs are passed on to BookingHelper.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.parcelize.Parcelize

class ConfirmPayViewModel(
    private val googlePayProvider: GooglePayProvider,
    internal val bookingHelper: BookingHelper
) : RxViewModel() {
    /**
     * Reading this or the other lateinit fields before assignment throws. startGooglePayFlow reads
     * spaceDetail, so it must be set first.
     */
    lateinit var spaceDetail: SpaceDetail

    lateinit var originalBooking: Booking

    lateinit var editSession: ParkingSession

    /**
     * vouchers() returns this list itself, typed read-only, so callers see any later changes to
     * it.
     */
    private val referralCodes = mutableListOf<Voucher>()
    private var vehicles: List<Vehicle>? = null

    private val _siteIdState = MutableLiveData<SiteIdViewState>()
    private val siteIdState: LiveData<SiteIdViewState> = _siteIdState

    private val _vehicleState = MutableLiveData<VehicleState>()

    private val _referralState = MutableLiveData<ReferralViewState>()

    private val _paymentMethod = MutableLiveData<PaymentMethod>()

    private val _enterVrnViewState = MutableStateFlow(EnterVrnViewState())

    var isEditing: Boolean = false
    var bookNow: Boolean = false
    var allowTbcForSpace: Boolean = false
    var isUserLoggedIn = false
    var isAnprCheckout = false

    data class ParkingSession(
        var start: Date,
        var end: Date,
        val price: Double?,
        val sessionId: Int,
        val overlaps: Boolean = false,
        val error: String? = null,
        val priceLoading: Boolean = true
    ) {

        /**
         * Evaluated once at construction. Because error and overlaps are vals, it cannot drift
         * from them.
         */
        val hasError = error != null || overlaps

        /**
         * An overlap wins over any error message. With no overlap and no error, this returns null.
         */
        fun getErrorText(context: Context): String? {
            return if (overlaps) {
                context.getString(R.string.error_session_overlap)
            } else {
                error
            }
        }
    }

    class VehicleState(
        val hasVehicles: Boolean = true,
        val selectedVehicle: Vehicle? = null,
        val previousSelection: Vehicle? = null,
        val allowTbc: Boolean = false,
        val isExpress: Boolean = false,
        val isAnpr: Boolean = false
    )

    @Parcelize
    data class LongTermBookingDetails(
        val start: Date,
        val firstBillingDate: Date?,
        val nextBillingDate: Date?,
        val recurringRentalPrice: Double,
        val deposit: Double,
        val billingFrequency: Int = 1,
        val startsToday: Boolean = false,
        val preDiscountTotal: Double,
        val discount: Double
    ) : Parcelable {

        /**
         * The discount is subtracted before the project's round extension is applied. For example,
         * 100.0 minus 12.5 gives 87.5 before rounding.
         */
        fun priceToPay(): Double {
            return (preDiscountTotal - discount).round()
        }
    }

    private val anprVrnFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    private var expressState = ExpressState()

    /**
     * Returns null until a SiteIdViewState has been posted, or when that state has no duration.
     */
    fun selectedDuration(): Int? {
        return _siteIdState.value?.duration
    }

    fun selectedVehicle(): Vehicle? {
        return _vehicleState.value?.selectedVehicle
    }

    fun vehicles(): List<Vehicle>? {
        return vehicles
    }

    fun vouchers(): List<Voucher> {
        return referralCodes
    }

    fun siteIdState(): SiteIdViewState? {
        return _siteIdState.value
    }

    fun selectedPayMethod(): PaymentMethod? {
        return _paymentMethod.value
    }

    fun selectedVoucher(): Voucher? {
        return _referralState.value?.selectedVoucher
    }

    fun startGooglePayFlow(activity: Activity) {
        // A null total returns early. Only a positive amount opens the payment sheet, so a 0.0
        // total shows nothing.
        val amount = getTotalDueToday()?.toDouble() ?: return
        if (amount > 0.0) {
            googlePayProvider.showGooglePaymentSheet(
                activity,
                amount,
                spaceDetail.currency
            )
        }
    }

    fun setupLongTermCheckout(
        start: Date,
        billingFrequency: Int,
        currency: Currency
    ) {
        // Forwards only the start, frequency and currency. The pricing itself is left to
        // BookingHelper.
        bookingHelper.setParams(start, billingFrequency, currency)
    }

    // region Express checkout
    fun updateExpressUser(email: String, phone: String) {
        // ExpressState is replaced with a copy, so fields that are not passed keep their earlier
        // values.
        expressState = expressState.copy(
            email = email,
            phone = phone
        )
    }

    fun updateExpressVehicle(vrn: String) {
        expressState = expressState.copy(
            vrn = vrn
        )
    }

    fun updateExpressMarketingConsent(consentGiven: Boolean) {
        expressState = expressState.copy(
            marketingConsent = consentGiven
        )
    }
    //endregion

    fun updateAnprVrn(vrn: String) {
        // StateFlow skips values equal to the current one, so setting the same VRN again notifies
        // no collector.
        anprVrnFlow.value = vrn
    }

    fun setVehicleState(state: VehicleState) {
        // LiveData.setValue must run on the main thread.
        _vehicleState.value = state
    }

    /**
     * An equal state replaces nothing observable, because StateFlow compares the new value with
     * equals.
     */
    fun updateEnterVrnViewState(newState: EnterVrnViewState) {
        _enterVrnViewState.value = newState
    }
}
