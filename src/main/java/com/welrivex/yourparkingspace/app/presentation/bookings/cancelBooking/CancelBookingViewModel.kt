/*
 * Drives the booking-cancellation screen: it loads cancellation reasons, tracks the user's chosen
 * primary reason, secondary reason and free text, and submits the cancellation. Four private state
 * flows hold the raw inputs, and `screenState` combines them into one derived `ScreenState` that
 * the UI observes. The setter methods write to those flows, and each one clears the choices that
 * depend on the changed value. `cancelBooking` logs an analytics event, reads the current screen
 * state, builds the request and reports progress through `submissionState`. `spaceDetails` must be
 * assigned before `cancelBooking` runs, because the analytics logging reads it.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull

class CancelBookingViewModel(
    private val cancelBooking: CancelBooking,
    internal val cancellationReasons: GetCancellationReasons,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    data class ScreenState(
        val primaryReasons: List<CancellationReason> = listOf(),
        val primaryReason: CancellationReason? = null,
        val secondaryReasons: List<CancellationReason> = listOf(),
        val secondaryReason: CancellationReason? = null,
        val additionalInfoRequired: Boolean = false,
        val additionalInfo: String = ""
    ) {
        val enableCancellationButton: Boolean
            get() {
                // A secondary reason is only required when the chosen primary reason has children,
                // and text is only required when the secondary reason asks for it. For example, a
                // primary reason with no children enables the button as soon as it is chosen.
                return primaryReason != null
                        && (secondaryReasons.isEmpty() || secondaryReason != null)
                        && (!additionalInfoRequired || !this.additionalInfo.isBlank())
            }
    }

    sealed class SubmissionState {
        object Loading : SubmissionState()
        object Success : SubmissionState()
        object Error : SubmissionState()
    }

    /**
     * Stays null until the first cancellation attempt.
     */
    private val _submissionState = MutableStateFlow<SubmissionState?>(null)
    val submissionState: Flow<SubmissionState?> = _submissionState

    private val _cancellationReasons = MutableStateFlow<List<CancellationReason>>(listOf())
    private val _primaryCancellationReason = MutableStateFlow<CancellationReason?>(null)
    private val _secondaryCancellationReason = MutableStateFlow<CancellationReason?>(null)
    private val _additionalInfo = MutableStateFlow("")

    /**
     * Each change to any of the four flows rebuilds the state. Secondary reasons are the loaded
     * reasons whose parentId equals the selected primary id, so with no primary selected, none
     * match unless a reason has a null parentId.
     */
    val screenState: Flow<ScreenState> = combine(
        _cancellationReasons,
        _primaryCancellationReason,
        _secondaryCancellationReason,
        _additionalInfo
    ) { cancellationReasons, primaryCancellationReason, secondaryCancellationReason, additionalInfo ->
        ScreenState(
            primaryReasons = cancellationReasons
                .filter { it.parentId == PRIMARY_REASON_PARENT_ID },
            primaryReason = primaryCancellationReason,
            secondaryReasons = cancellationReasons
                .filter { it.parentId == primaryCancellationReason?.id },
            secondaryReason = secondaryCancellationReason,
            additionalInfoRequired = secondaryCancellationReason?.includeAdditionalText ?: false,
            additionalInfo = additionalInfo
        )
    }

    /**
     * Read by `logBookingCancellationRequestEvent`, so a call to `cancelBooking` before it is
     * assigned throws.
     */
    lateinit var spaceDetails: SpaceDetails

    init {
        getCancellationReasons()
    }

    private fun logBookingCancellationRequestEvent(booking: Booking) {
        analyticsManager.initCancellationRequest().also {
            it.transactionId = booking.id
            // -1.0 marks a missing or non-numeric price in the analytics event.
            it.value = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: -1.0
            it.serviceFee = booking.serviceFee?.toDoubleOrNull() ?: -1.0
            it.currency = booking.currency?.value ?: ""
            it.items = listOf(
                booking.toBookingAnalyticItem(includeRequestDates = true, spaceDetails)
            )
        }

        analyticsManager.logBookingCancellationRequest()
    }

    /**
     * Launched from init, so the reasons request starts as soon as the view model is created.
     */
    private fun getCancellationReasons() = viewModelScope.launch {
        val cancellationReasons = retryUntilSuccess { cancellationReasons.execute() }
        _cancellationReasons.emit(cancellationReasons)
    }

    fun cancelBooking(booking: Booking) = viewModelScope.launch {
        logBookingCancellationRequestEvent(booking)

        _submissionState.emit(SubmissionState.Loading)

        // Every combined flow is a StateFlow, which always holds a value, so this returns the
        // latest snapshot at once.
        val screenState = screenState.firstOrNull()

        val cancellationRequestData: BookingCancellationRequest? = screenState
            ?.let {
                // The more specific reason wins, e.g. primary 3 with secondary 7 sends 7, and
                // primary 3 alone sends 3.
                val reasonId = it.secondaryReason?.id ?: it.primaryReason?.id

                if (reasonId == null) {
                    return@let null
                }

                BookingCancellationRequest(
                    cancellationReasonId = reasonId,
                    additionalComment = it.additionalInfo
                )
            }

        if (cancellationRequestData == null) {
            return@launch
        }

        try {
            // Any non-success result is turned into an exception so that a failed result and a
            // thrown error both end in the same Error state.
            if (cancelBooking.execute(booking.id, cancellationRequestData) !is Result.Success) {
                throw Exception()
            }

            _submissionState.emit(SubmissionState.Success)
            analyticsManager.logBookingCancellationConfirmed()
        } catch (e: Exception) {
            _submissionState.emit(SubmissionState.Error)
        }
    }

    fun setPrimaryReason(reason: CancellationReason) = viewModelScope.launch {
        _primaryCancellationReason.emit(reason)
        // The old secondary choice belongs to the previous primary's children, so it is cleared
        // along with any text entered for it.
        _secondaryCancellationReason.emit(null)
        _additionalInfo.emit("")
    }

    fun setSecondaryReason(reason: CancellationReason) = viewModelScope.launch {
        _secondaryCancellationReason.emit(reason)
        // Whether text is required depends on the secondary reason, so text typed for the previous
        // choice is dropped.
        _additionalInfo.emit("")
    }

    fun updateAdditionalInfo(text: String) = viewModelScope.launch {
        _additionalInfo.emit(text)
    }

    companion object {
        /**
         * Reasons with this parentId are top-level and are listed as primary choices.
         */
        private const val PRIMARY_REASON_PARENT_ID = 0
    }
}
