/*
 * Drives the confirm-and-pay step of a parking booking: it runs referral-code, vehicle-lookup and
 * Braintree-token requests on the io scheduler and handles their results on the ui scheduler,
 * adding each subscription to `disposables`. It keeps several pieces of booking state in LiveData:
 * the list of hourly parking sessions, a site-id view state with now/later timing, an edit-booking
 * state and the hourly and long-term price data. The price getters choose their source in a fixed
 * order: edit state first, then hourly, then long-term. Vehicle results reach the UI as `UiEvent`s
 * on `eventSubject`. Every lateinit dependency and state holder must be assigned before the first
 * call that reads it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date

class ConfirmPayViewModel : RxViewModel() {

    /**
     * Every request chain uses `io` for the work and `ui` for its result callbacks.
     */
    lateinit var rxSchedulers: RxSchedulers

    private lateinit var getBraintreeToken: GetBraintreeToken

    private lateinit var braintreeProvider: BraintreeProvider

    private lateinit var getVehicleInformation: GetVehicleInformation

    private lateinit var addReferralCode: AddReferralCode

    internal lateinit var getReferralQuote: GetReferralQuote

    private lateinit var vehicles: List<Vehicle>

    internal lateinit var rentalType: RentalType

    /**
     * Raised before each new session is created, so the first added session gets id 1 and ids are
     * not reused while this instance lives.
     */
    private var lastSessionId = 0

    /**
     * Starts false, so `isTbcVrnAllowedForBooking` returns false until this is set to true.
     */
    private var allowTbcForSpace: Boolean = false

    /**
     * While true, `getServiceFee` and `getTotalDueToday` read the edit-booking state and ignore
     * `rentalType`.
     */
    private var isEditing = false

    private lateinit var analyticsManager: AnalyticsManager

    private lateinit var _parkingSessions: MutableLiveData<List<ParkingSession>>
    private lateinit var parkingSessions: LiveData<List<ParkingSession>>

    private lateinit var siteIdState: LiveData<SiteIdViewState>

    private lateinit var _editBookingState: MutableLiveData<EditBookingState>
    private lateinit var editBookingState: LiveData<EditBookingState>

    private lateinit var longTermBookingDetails: LiveData<LongTermBookingDetails>

    private lateinit var hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown>

    private lateinit var eventSubject: PublishSubject<UiEvent>

    /**
     * Returns without doing anything if the sessions LiveData holds no list yet.
     * `revertAppliedDiscounts` runs only when the list goes from one session to two. After the
     * update, a quote is requested for the new session's id.
     */
    fun addParkingSession(start: Date, end: Date, price: Double?) {
        val currentSessions = _parkingSessions.value ?: return

        if (currentSessions.size == 1) {
            revertAppliedDiscounts()
        }

        // For example, if it was 2 it becomes 3, and both the new session and its hourly quote use
        // id 3.
        lastSessionId += 1

        val updatedSessions = currentSessions.toMutableList().apply {
            add(ParkingSession(start, end, price, lastSessionId))
        }
        // A new list is assigned rather than the old one being changed in place, so the `value`
        // setter notifies observers.
        _parkingSessions.value = updatedSessions

        getHourlyQuote(start, end, sessionId = lastSessionId)
    }

    /**
     * Stream errors are ignored. On success, only the returned voucher whose code matches the
     * entered code exactly is quoted. If none matches, nothing further happens.
     */
    fun addReferralCode(code: String) {
        addReferralCode.execute(code)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doOnSubscribe { onAddReferralCodeSubscribe(it) }
            .doOnTerminate { onAddReferralCodeTerminate() }
            .subscribeBy(
                onError = { },
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> {
                            val voucher = result.value.firstOrNull { it.code == code }
                            if (voucher != null) {
                                getReferralQuote(voucher)
                            }
                        }
                        is Result.Error -> {
                            // Only `InvalidCode` changes the referral state. Other error types
                            // leave it unchanged.
                            when (result.type) {
                                AddReferralCode.InvalidCode -> updateReferralState(
                                    referralState = PriceBreakdownView.ReferralState.NEW_CODE_INVALID_ERROR,
                                    newCodeToDisplay = code,
                                )
                            }
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Stream errors and non-success results emit nothing. Reads `vehicles` when a result arrives,
     * so that list must already be set by then.
     */
    fun findVehicle(vrn: String) {
        getVehicleInformation.execute(vrn)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doOnSubscribe { onFindVehicleSubscribe(it) }
            .doOnTerminate { onFindVehicleTerminate() }
            .subscribeBy(
                onError = { },
                onSuccess = { result ->
                    if (result is GetVehicleInformation.Result.Success) {
                        eventSubject.onNext(
                            UiEvent.GotNewVehicleDetails(
                                information = result.information,
                                vrn = vrn,
                                firstOverall = vehicles.isEmpty()
                            )
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * The context is passed straight to `initialise` together with the fetched token. Error
     * results and stream errors are ignored.
     */
    fun getBraintreeToken(context: Context) {
        getBraintreeToken.execute()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onError = { },
                onSuccess = { result ->
                    when (result) {
                        is GetBraintreeToken.Result.Success -> {
                            braintreeProvider.initialise(context, result.token)
                        }
                        is GetBraintreeToken.Result.Error -> {
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Returns null when the chosen source has no state yet, and 0.0 for any non-hourly rental that
     * is not being edited.
     */
    fun getServiceFee(): Double? {
        return when {
            isEditing -> editBookingState()?.serviceFee
            rentalType == RentalType.HOURLY -> hourlyPriceBreakdown()?.serviceFee
            else -> 0.0
        }
    }

    fun getTotalDueToday(): Double? {
        return when {
            // Is the extra amount owed for the edit. For example, an updated total of 25.50 with
            // 20.00 already paid gives 5.5. A cheaper edit gives a negative value.
            isEditing -> editBookingState()?.let { round(it.updatedTotal - it.pricePaid) }
            rentalType == RentalType.HOURLY -> hourlyPriceBreakdown()?.total
            else -> longTermBookingDetails()?.priceToPay()
        }
    }

    fun handleSiteIdTabChange(isNowTab: Boolean) {
        val siteIdState = siteIdState() ?: return
        if (isNowTab) {
            // For longer durations, the start falls back to `BookingHelper`'s default hourly start
            // time instead of the current time.
            val defaultStart = if (siteIdState.duration < 1470) {
                // If the current duration is less than 24.5 hours then start time is now
                Date()
            } else {
                Date(BookingHelper.getDefaultHourlyStartTime())
            }

            // Converts the duration from minutes to milliseconds. For example, 90 minutes adds
            // 5,400,000 ms to the start time.
            val defaultEnd = Date(defaultStart.time + siteIdState.duration * 60000)

            updateSiteIdViewState(
                isNow = true,
                start = defaultStart,
                end = defaultEnd
            )

            updateOriginalSessionTimes(start = defaultStart, end = defaultEnd)
        } else {
            // Leaves the view's start and end untouched and restores the stored earlier/later
            // times as the original session times.
            updateSiteIdViewState(
                isNow = false,
            )

            updateOriginalSessionTimes(
                start = siteIdState.earlierLaterStart,
                end = siteIdState.earlierLaterEnd
            )
        }
    }

    fun initSiteIdAsLater(type: SpaceDetail.SpaceType, start: Date, end: Date) {
        updateSiteIdViewState(
            spaceType = type,
            isNow = false,
            earlierLaterStart = start,
            earlierLaterEnd = end,
        )

        updateOriginalSessionTimes(start, end)
    }

    fun initSiteIdAsNow(type: SpaceDetail.SpaceType, durationInMinutes: Int) {
        val startTime = Date()
        // For example, 120 minutes gives 7,200,000 ms after the start time.
        val endTime = Date(startTime.time + (durationInMinutes * 60 * 1000))

        updateSiteIdViewState(
            spaceType = type,
            isNow = true,
            duration = durationInMinutes,
            start = startTime,
            end = endTime
        )

        updateOriginalSessionTimes(startTime, endTime)
    }

    /**
     * Missing start or end dates fall back to the current time. A missing or unparseable paid
     * price or service fee falls back to 0.0.
     */
    fun initialiseEditState(booking: Booking) {
        setOriginalBooking(booking)
        _editBookingState.value = EditBookingState(
            booking.start ?: Date(),
            booking.end ?: Date(),
            booking.start ?: Date(),
            booking.end ?: Date(),
            booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: 0.0,
            booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: 0.0,
            0.0,
            booking.serviceFee?.toDoubleOrNull() ?: .0,
        )
    }

    fun isTbcVrnAllowedForBooking(): Boolean {
        // For hourly rentals with an empty session list, `all` returns true. For other rentals,
        // missing long-term details count as not allowed.
        val use = when (rentalType) {
            // Every session must start more than an hour from now
            RentalType.HOURLY -> parkingSessions().all { it.start.after(Date().add(3600000)) }
            else -> longTermBookingDetails()?.let { !it.startsToday } ?: false
        }
        // The space-level flag and the timing check must both hold.
        return allowTbcForSpace && use
    }

    /**
     * `initBookNowEvent` must run first, because the fields below are written onto the event
     * object it prepares and `logBookNowEvent` then sends it.
     */
    fun logBookNowEvent(detail: SpaceDetail, rentalDetails: RentalDetails) {
        analyticsManager.initBookNowEvent(sourceScreen = "Park Tab")

        val event = analyticsManager.bookNowEvent

        event.spaceLocation = detail.address?.postcode ?: ""
        event.arrival = rentalDetails.startTime
        event.departure = rentalDetails.endTime

        if (rentalDetails.type == RentalType.HOURLY && rentalDetails.endTime != null) {
            // Converts milliseconds to hours. For example, a 2.5-hour stay of 9,000,000 ms gives
            // 2.5.
            event.duration =
                (rentalDetails.endTime!!.time - rentalDetails.startTime.time) / 3600000.toDouble()
        }

        if (rentalDetails.type == RentalType.MONTHLY) {
            event.billingFrequency = rentalDetails.intervalCount
        }

        // Uses -1.0 when no price is set.
        event.price = rentalDetails.price ?: -1.0
        event.siteId = detail.siteId.toInt()
        event.spaceType = detail.spaceType
        event.features = detail.featuresText
        // Only the first 255 characters of the description are kept.
        event.description = detail.description.take(255)
        event.airportSpace = detail.airportSpace
        event.currency = detail.currency.value

        analyticsManager.logBookNowEvent(
            hourly = rentalDetails.type == RentalType.HOURLY,
            spaceType = detail.spaceBooking(rentalDetails.type == RentalType.HOURLY),
            totalPrice = getTotalDueToday(),
        )
    }

}
