/*
 * Runs the booking cancellation screen. On creation it loads the cancellation reasons; the user's
 * primary reason, secondary reason and free text are each held in a state flow, and `screenState`
 * combines the four flows into what the screen shows and whether the cancel button is enabled.
 * `cancelBooking` logs analytics, sends the most specific chosen reason, refreshes the local copy
 * of the booking on success, and reports progress through `submissionState`. `spaceDetails` must
 * be assigned before `cancelBooking` runs, because the analytics step reads it.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull

class CancelBookingViewModel(
    private val cancelBooking: CancelBooking,
    private val cancellationReasons: GetCancellationReasons,
    private val getBookingDetails: GetBookingDetails,
    private val userBookingDao: UserBookingDao,
    private val getUser: GetUser,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * `submissionState` starts as null, meaning nothing has been submitted yet; each call to
     * `cancelBooking` emits `Loading` first.
     */
    sealed class SubmissionState {
        object Loading : SubmissionState()
        class Error(val message: String? = null) : SubmissionState()
        object Success : SubmissionState()
    }

    private val _submissionState: MutableStateFlow<SubmissionState?> = MutableStateFlow(null)
    val submissionState: Flow<SubmissionState?> = _submissionState

    private val _cancellationReasons: MutableStateFlow<List<CancellationReason>> = MutableStateFlow(listOf())
    private val _primaryCancellationReason: MutableStateFlow<CancellationReason?> = MutableStateFlow(null)
    private val _secondaryCancellationReason: MutableStateFlow<CancellationReason?> = MutableStateFlow(null)
    private val _additionalInfo = MutableStateFlow("")

    /**
     * Read only by `logBookingCancellationRequestEvent`. Reading it before assignment throws, so
     * the screen must set it before any cancellation.
     */
    lateinit var spaceDetails: SpaceDetails

    /**
     * All reasons arrive in one flat list. Top-level reasons have parent id 0, and secondary
     * reasons name their primary's id as parent. For example, picking a primary with id 5 shows
     * the entries whose `parentId` is 5.
     */
    val screenState: Flow<ScreenState> = combine(
        _cancellationReasons,
        _primaryCancellationReason,
        _secondaryCancellationReason,
        _additionalInfo
    ) { list, primaryCancellationReason, secondaryCancellationReason, additionalInfo ->
        ScreenState(
            primaryReasons = list.filter { it.parentId == PRIMARY_REASON_PARENT_ID },
            primaryReason = primaryCancellationReason,
            secondaryReasons = list.filter { it.parentId == primaryCancellationReason?.id },
            secondaryReason = secondaryCancellationReason,
            additionalInfoRequired = secondaryCancellationReason?.includeAdditionalText ?: false,
            additionalInfo = additionalInfo
        )
    }

    data class ScreenState(
        val primaryReasons: List<CancellationReason> = listOf(),
        val primaryReason: CancellationReason? = null,
        val secondaryReasons: List<CancellationReason> = listOf(),
        val secondaryReason: CancellationReason? = null,
        val additionalInfoRequired: Boolean = false,
        val additionalInfo: String = ""
    ) {
        /**
         * The button needs a primary reason. If that primary has children, a secondary must also
         * be picked, and if the secondary asks for text, the text must be non-blank. For example,
         * with three secondary options and none chosen the result is false. Text of only spaces
         * also gives false.
         */
        val enableCancellationButton: Boolean
            get() = primaryReason != null &&
                (secondaryReasons.isEmpty() || secondaryReason != null) &&
                (!additionalInfoRequired || additionalInfo.isNotBlank())
    }

    init {
        getCancellationReasons()
    }

    /**
     * A null result becomes an empty list, so the screen then shows no reasons.
     */
    private fun getCancellationReasons() = viewModelScope.launch {
        retryUntilSuccess {
            cancellationReasons.execute()
        }.also {
            _cancellationReasons.emit(it.orEmpty())
        }
    }

    /**
     * Clearing the secondary reason and the text stops a child of a previously chosen primary from
     * staying selected.
     */
    fun setPrimaryReason(reason: CancellationReason) = viewModelScope.launch {
        _primaryCancellationReason.emit(reason)
        _secondaryCancellationReason.emit(null)
        _additionalInfo.emit("")
    }

    /**
     * The text is cleared because the secondary reason decides whether text is required.
     */
    fun setSecondaryReason(reason: CancellationReason) = viewModelScope.launch {
        _secondaryCancellationReason.emit(reason)
        _additionalInfo.emit("")
    }

    fun updateAdditionalInfo(text: String) = viewModelScope.launch {
        _additionalInfo.emit(text)
    }

    fun cancelBooking(booking: Booking) = viewModelScope.launch {
        logBookingCancellationRequestEvent(booking)

        // If no reason is selected, the coroutine returns below and `submissionState` stays at
        // `Loading`.
        _submissionState.emit(SubmissionState.Loading)

        // `firstOrNull` on the combined flow takes a single snapshot of the current selections.
        val state = screenState.firstOrNull() ?: return@launch

        // The secondary reason is more specific, so it is preferred. The primary is sent only when
        // no secondary is chosen.
        val reason = state.secondaryReason ?: state.primaryReason
        val cancellationRequest = reason?.let {
            BookingCancellationRequest(
                it.id,
                state.additionalInfo
            )
        } ?: return@launch

        try {
            val apiResult = cancelBooking.execute(booking.id, cancellationRequest)

            if (apiResult is Result.Success) {
                // A failed user lookup does not stop the flow; the stored booking is then saved
                // with an empty email.
                val currentUser = (getUser.execute() as? Result.Success)?.value

                val bookingDetailsResult = getBookingDetails.execute(booking.id)
                val bookingResult = (bookingDetailsResult as? Result.Success)?.value

                // The local record is written only when the refetch of the booking details
                // succeeds. `Success` is emitted either way, since the server has already accepted
                // the cancellation.
                bookingResult?.let {
                    withContext(Dispatchers.IO) {
                        userBookingDao.insertBooking(
                            UserBooking(
                                booking.id.toString(),
                                currentUser?.email ?: "",
                                bookingResult
                            )
                        )
                    }
                }

                _submissionState.emit(SubmissionState.Success)
                analyticsManager.logBookingCancellationConfirmed()
            } else if (apiResult is Result.Error) {
                val type = apiResult.type
                if (type is ErrorWithMessage) {
                    _submissionState.emit(SubmissionState.Error(type.message))
                } else {
                    _submissionState.emit(SubmissionState.Error(null))
                }
            } else {
                // Any other result type is turned into an exception so it reaches the catch below
                // and ends as a generic error.
                throw Exception()
            }
        } catch (e: Exception) {
            _submissionState.emit(SubmissionState.Error(null))
        }
    }

    private fun logBookingCancellationRequestEvent(booking: Booking) {
        analyticsManager.initCancellationRequest().apply {
            transactionId = booking.id
            // When a value is missing or not numeric it is logged as -1.0. For example, "12.50"
            // becomes 12.5, while "abc" becomes -1.0.
            value = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: -1.0
            serviceFee = booking.serviceFee?.toDoubleOrNull() ?: -1.0
            currency = booking.currency.value
            items = listOf(booking.toBookingAnalyticItem(true, spaceDetails))
        }
    }

    companion object {
        /**
         * The parent id that marks a reason as top level in `screenState`'s filtering.
         */
        private const val PRIMARY_REASON_PARENT_ID = 0
    }
}
