/*
 * Holds the editable state of a booking change (new times, parking sessions, site-id tab times,
 * ANPR session, referral and voucher state) and publishes it through LiveData. setup must run
 * first: it stores the space id, rental type and TBC flag and decides whether referral codes are
 * offered. Time edits flow from the site-id methods into updateOriginalSessionTimes, which
 * rewrites the first session and asks for a fresh hourly quote. A change is confirmed through
 * updateBooking with no payment, through the Stripe result callback, or through PayPal via the
 * Braintree provider, and progress is reported on _screenState.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.DateTimeUtils
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.AppliedVoucher
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class EditBookingViewModel @Inject constructor(
    internal val getUserVouchers: GetUserVouchers,
    internal val getEditBookingQuote: GetEditBookingQuote,
    private val updateBooking: UpdateBooking,
    private val braintreeProvider: BraintreeProvider,
) : RxViewModel() {

    /**
     * Loading toggles plus an error carrying the ErrorType the screen should show.
     */
    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }

    /**
     * Posted when either update path returns Result.Error.
     */
    object UpdateBookingError : ErrorType()

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    val parkingSessions: LiveData<List<ParkingSession>> get() = _parkingSessions
    private val _siteIdState = MutableLiveData<SiteIdViewState>()
    val siteIdState: LiveData<SiteIdViewState> get() = _siteIdState
    private val _anprState = MutableLiveData<AnprSessionState>()
    private val _editBookingState = MutableLiveData<EditBookingState>()
    val editBookingState: LiveData<EditBookingState> get() = _editBookingState
    private val _referralState = MutableLiveData<ReferralViewState>()
    internal val _screenState = MutableLiveData<ScreenState>()
    /**
     * biller and token are sent only when the selected payment method is GooglePay.
     */
    private var biller: String? = null
    private var token: String? = null
    /**
     * Read by setup: hourly bookings offer referral codes only while this is false.
     */
    private var isEditing = false
    /**
     * Forwarded unchanged in both the no-payment and the Stripe update requests.
     */
    private var bookNow = false
    internal var spaceId = 0L
    internal var rentalType = RentalType.HOURLY
    private var allowTbcForSpace = true
    /**
     * Starts null and is set together with the spaceDetails property in updateSpaceDetail.
     */
    private val spaceDetailsFlow = MutableStateFlow<SpaceDetails?>(null)

    fun setup(
        spaceId: Long,
        rentalType: RentalType,
        intervalCount: Int,
        allowTbcForSpace: Boolean
    ) {
        this.spaceId = spaceId
        this.rentalType = rentalType
        this.allowTbcForSpace = allowTbcForSpace

        // Hourly and not editing gives true; monthly with intervalCount 1 gives true; monthly with
        // 3 intervals, or any other rental type, gives false.
        val allowReferalCodes = (rentalType == RentalType.HOURLY && !isEditing)
                || (rentalType == RentalType.MONTHLY && intervalCount == 1)

        _referralState.value = ReferralViewState(
            allowReferalCodes
        )
        // Vouchers are fetched only when codes can be used.
        if (allowReferalCodes) getUserVouchers()
    }

    fun startPaypalFlow(activity: FragmentActivity, onError: (error: Exception) -> Unit) {
        _screenState.value = ScreenState.ShowLoading
        // A null total means there is nothing to charge, so loading is hidden at once; otherwise
        // only the error callback hides it, and the flag tells the provider whether the booking is
        // hourly.
        getTotalDueToday()?.let { totalDueToday ->
            braintreeProvider.startPaypalCheckoutPaymentFlow(activity, totalDueToday, spaceDetails.currency, rentalType == RentalType.HOURLY) { error ->
                _screenState.value = ScreenState.HideLoading
                onError(error)
            }
        } ?: run { _screenState.value = ScreenState.HideLoading }
    }
    /**
     * Does nothing until _anprState holds a value; a null argument keeps the current field, so a
     * field can't be cleared this way.
     */
    fun updateAnprSessionState(start: Date?, end: Date?, isHonestyMode: Boolean?) {
        _anprState.value?.let {currentState ->
            _anprState.value = AnprSessionState(
                start ?: currentState.start,
                end ?: currentState.end,
                isHonestyMode ?: currentState.isHonestyMode,
            )
        }
    }

    fun updateBooking() {
        // Without a selected vehicle or edit state the update is skipped silently.
        val vehicle = selectedVehicle() ?: return
        val editBookingState = editBookingState()?: return

        // Only changed times are sent, others go as null: extending just the end sends start as
        // null and end as the formatted new end.
        val requestBody = ConfirmUpdateRequestNoPayment(
            if (originalBooking.start != editBookingState.newStart) DateTimeUtils.apiDateFormat.format(editBookingState.newStart) else null,
            if (originalBooking.end != editBookingState.newEnd) DateTimeUtils.apiDateFormat.format(editBookingState.newEnd) else null,
            vehicle.id,
            bookNow
        )

        // On failure HideLoading and then Error are posted in that order, so observers see the
        // spinner end before the error.
        viewModelScope.launch {
            _screenState.value = ScreenState.ShowLoading
            when (val result = updateBooking.updateBooking(
                originalBooking.id,
                requestBody
            )) {
                is Result.Success -> {
                    _screenState.value = ScreenState.HideLoading
                    // This path charges nothing, so success is reported with no payment needed.
                    onBookingSuccess(bookings = listOf(result.value), isPaymentNeeded = false)
                }
                is Result.Error -> {
                    _screenState.value = ScreenState.HideLoading
                    _screenState.value = ScreenState.Error(UpdateBookingError)
                    Timber.d("onSuccess: Booking update failed")
                }
                else -> Unit
            }
        }
    }


    /**
     * Runs only when both a vehicle and a payment method are selected; unlike the no-payment path,
     * both times are always sent.
     */
    fun updateBookingOnStripePaymentResult(requestCode: Int, data: Intent?) {
        val vehicle = selectedVehicle()
        val paymentMethod = selectedPayMethod()
        if (paymentMethod != null && vehicle != null) {

            val editBookingState = editBookingState() ?: return


            // The card id is filled only for PayByCard and the Google Pay fields only for
            // GooglePay; the other slots are null.
            val updateRequest = UpdateBookingRequestPayment(
                DateTimeUtils.apiDateFormat.format(editBookingState.newStart),
                DateTimeUtils.apiDateFormat.format(editBookingState.newEnd),
                if (paymentMethod is PaymentMethod.GooglePay) biller else null,
                if (paymentMethod is PaymentMethod.GooglePay) token else null,
                vehicle.id,
                (paymentMethod as? PaymentMethod.PayByCard)?.card?.id?.toLong(),
                bookNow
            )

            viewModelScope.launch {
                when (val result = updateBooking.updateBookingOnStripeCardPaymentConfirmation(
                    requestCode,
                    data,
                    originalBooking.id,
                    updateRequest
                )) {
                    is Result.Success -> {
                        Timber.d("onSuccess: Booking ${result.value.id} updated")
                        _screenState.value = ScreenState.HideLoading
                        onBookingSuccess(bookings = listOf(result.value))
                    }
                    is Result.Error -> {
                        Timber.d("onSuccess: Booking update failed")
                        _screenState.value = ScreenState.Error(UpdateBookingError)
                    }
                    else -> Unit
                }
            }

        }
    }
    /**
     * If no edit state exists the value stays null, but a quote is still requested.
     */
    fun updateEditBookingTimes(start: Date, end: Date) {
        _editBookingState.value = editBookingState.value?.copy(
            newStart = start,
            newEnd = end
        )
        getEditBookingQuote()
    }
    fun updateOriginalSessionTimes(start: Date, end: Date) {
        // An empty list leaves the sessions untouched and requests no quote.
        val parkingSessions = parkingSessions().toMutableList()
        if (!parkingSessions.isNullOrEmpty()) {
            _parkingSessions.value = parkingSessions.apply{
                // Only the first session is replaced; a new list is posted so observers get a
                // fresh instance.
                this[0] = parkingSessions.first().copy(start = start, end = end)
            }
            getUpdatedHourlyQuote()
        }
    }
    /**
     * Null arguments keep the old value except price, which is always replaced; the last field is
     * always reset to false.
     */
    fun updateParkingSession(
        sessionId: Int,
        start: Date? = null,
        end: Date? = null,
        price: Double? = null,
        overlaps: Boolean? = null,
        error: String? = null
    ) {
        Timber.d("Updating Parking Session: $sessionId")
        val index = parkingSessions().indexOfFirst { it.sessionId == sessionId }

        // An unknown sessionId is ignored.
        if (index == -1){
            return
        }
        val parkingSessions = parkingSessions().toMutableList()
        val oldSession = parkingSessions[index]

        val newParkingSession = ParkingSession(
            start ?: oldSession.start,
            end ?: oldSession.end,
            price,// price is replaced even when null
            sessionId,
            overlaps ?: oldSession.overlaps,
            error ?: oldSession.error,
            false
        )

        // Equal sessions compare by field, so an edit that changes nothing posts no update and
        // wakes no observer.
        if (oldSession == newParkingSession) return

        _parkingSessions.value =  parkingSessions().toMutableList().apply{
            this[index] = newParkingSession
        }
    }

    /**
     * allowCodes, state and selectedVoucher keep their old values when null, while newCode,
     * appliedExpressVoucher and message fall back to null when omitted; nothing happens before
     * setup has created the state.
     */
    fun updateReferralState(
        allowCodes: Boolean? = null,
        state: PriceBreakdownView.ReferralState? = null,
        selectedVoucher: Voucher? = null,
        newCode: String? = null,
        appliedExpressVoucher: AppliedVoucher? = null,
        message: String? = null,
    ) {
        _referralState.value?.let {
            _referralState.value = ReferralViewState(
                allowCodes ?: it.allowReferralCodes,
                state ?: it.state,
                selectedVoucher ?: it.selectedVoucher,
                newCode,
                appliedExpressVoucher,
                message
            )
        }
    }

    fun updateSiteIdNowDuration(duration: Int) {
        // 1470 minutes is 24.5 hours: shorter durations start now, longer ones start at the
        // default hourly start time.
        val nowStart = if (duration < 1470){//just over 1 day
            Date().time
        } else {
            BookingHelper.getDefaultHourlyStartTime()
        }
        // Minutes become milliseconds: a duration of 90 ends 5,400,000 ms after the start.
        val nowEnd = Date(nowStart + (duration * 60 * 1000))
        val nowStart1 = Date(nowStart)

        _siteIdState.value = _siteIdState.value?.copy(
            duration = duration,
            nowStart = nowStart1,
            nowEnd = nowEnd
        )
        // Pushes the new window into the first parking session, which also refreshes the quote.
        updateOriginalSessionTimes(nowStart1, nowEnd)
    }

    fun updateSiteIdTimes(start: Date?, end: Date?) {
        // Ignored while there is no site-id state; without an end time neither tab changes.
        siteIdState()?.let {
            if (it.isNowTabSelected) {
                end?.let { end ->
                    updateSiteIdNowTimes(end)
                }

            } else {
                // The earlier/later tab falls back to the stored start when none is given.
                val finalStart = start ?: it.earlierLaterStart
                end?.let { end ->
                    updateSiteIdEarlierLaterTimes(finalStart, end)
                }
            }
        }
    }

    fun updateSiteIdViewState(
        type: SpaceDetails.SpaceType? = null,
        isNowTabSelected: Boolean? = null,
        duration: Int? = null,
        nowStart: Date? = null,
        nowEnd: Date? = null,
        earlierLaterStart: Date? = null,
        earlierLaterEnd: Date? = null
    ) {
        // a duration under 1470 minutes restarts the now times from the current time
        var newNowStart: Date? = null
        var newNowEnd: Date? = null
        if (duration != null && duration < 1470){//just over 1 day
            val newNow = Date().time
            newNowEnd = Date(newNow + (duration * 60 * 1000))
            newNowStart = Date(newNow)
        }

        // Recomputed now times take priority over passed nowStart and nowEnd, which take priority
        // over stored values; nothing happens when no state exists yet.
        _siteIdState.value?.let {
            _siteIdState.value = SiteIdViewState(
                type ?: it.type,
                isNowTabSelected ?: it.isNowTabSelected,
                duration ?: it.duration,
                newNowStart ?: nowStart ?: it.nowStart,
                newNowEnd ?: nowEnd ?: it.nowEnd,
                earlierLaterStart ?: it.earlierLaterStart,
                earlierLaterEnd ?: it.earlierLaterEnd
            )
        }
    }

    /**
     * Keeps the flow and the spaceDetails property in step so readers of either see the same
     * details.
     */
    fun updateSpaceDetail(spaceDetails: SpaceDetails) {
        spaceDetailsFlow.value = spaceDetails
        this.spaceDetails = spaceDetails
    }


}
