/*
 * Drives the booking cancellation screen. It loads cancellation reasons when the view model is
 * built, takes the user's primary reason, then a child reason and optional text, and submits the
 * cancellation. The four MutableStateFlows are combined into ScreenState, so each selection change
 * yields a fresh state whose child reasons come from the chosen primary reason. cancelBooking
 * reads the latest combined state, sends the request, stores the refreshed booking locally on
 * success and reports progress through uiEvents. spaceDetails must be assigned before
 * cancelBooking runs, because the analytics event built at its start reads it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CancelBookingViewModel(
    private val cancelBooking: CancelBooking,
    private val cancellationReasons: GetCancellationReasons,
    private val getBookingDetails: GetBookingDetails,
    private val userBookingDao: UserBookingDao,
    private val getUser: GetUser,
    private val analyticsManager: AnalyticsManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,

    ) : ViewModel() {

    /**
     * A StateFlow keeps only the latest event and skips a value equal to the current one.
     * Re-emitting the Loading or Cancelled object is therefore not seen again, while each new
     * ShowError instance is.
     */
    private val _uiEvents = MutableStateFlow<Event?>(null)
    val uiEvents: Flow<Event?> = _uiEvents

    /**
     * Holds every reason returned by the use case, both top-level and child. screenState splits
     * them by parentId.
     */
    private val primaryReasonsFlow = MutableStateFlow<List<CancellationReason>>(listOf())
    private val primaryReasonFlow = MutableStateFlow<CancellationReason?>(null)
    private val secondaryReasonFlow = MutableStateFlow<CancellationReason?>(null)
    private val additionalInfoFlow = MutableStateFlow("")

    /**
     * Top-level reasons are those with parentId 0. Child reasons are those whose parentId equals
     * the selected primary reason's id. For example, picking the reason with id 3 shows the
     * entries whose parentId is 3.
     */
    val screenState = combine(
        primaryReasonsFlow,
        primaryReasonFlow,
        secondaryReasonFlow,
        additionalInfoFlow
    ) { primaryReasons, primaryReason, secondaryReason, additionalInfo ->
        ScreenState(
            primaryReasons = primaryReasons.filter { it.parentId == 0 },
            primaryReason = primaryReason,
            secondaryReasons = primaryReasons.filter { it.parentId == primaryReason?.id },
            secondaryReason = secondaryReason,
            additionalInfoRequired = secondaryReason?.includeAdditionalText ?: false,
            additionalInfo = additionalInfo
        )

    }

    lateinit var spaceDetails: SpaceDetails

    data class ScreenState(
        val primaryReasons: List<CancellationReason> = listOf(),
        val primaryReason: CancellationReason? = null,
        val secondaryReasons: List<CancellationReason> = listOf(),
        val secondaryReason: CancellationReason? = null,
        val additionalInfoRequired: Boolean = false,
        val additionalInfo: String = "",
    ) {
        /**
         * Submission needs a primary reason, plus a child reason if that primary has any children,
         * plus non-blank text if the chosen child asks for it. For example, a primary reason with
         * no children and nothing else selected can be submitted.
         */
        val canSubmit
            get() = primaryReason != null
                    && (secondaryReasons.isNullOrEmpty() || secondaryReason != null)
                    && !(additionalInfoRequired && additionalInfo.isBlank())
    }

    sealed class Event {
        class ShowError(val message: String? = null) : Event()
        object Loading : Event()
        object Cancelled : Event()
    }

    companion object {}

    init {
        loadCancellationReasons()
    }

    fun setPrimaryReason(reason: CancellationReason) = viewModelScope.launch(mainDispatcher) {
        // Changing the primary reason clears the child reason and the text, so a child belonging
        // to the previous primary can't stay selected.
        primaryReasonFlow.emit(reason)
        secondaryReasonFlow.emit(null)
        additionalInfoFlow.emit("")
    }

    fun setSecondaryReason(reason: CancellationReason) = viewModelScope.launch(mainDispatcher) {
        // The text is cleared because the new child may not ask for additional text.
        secondaryReasonFlow.emit(reason)
        additionalInfoFlow.emit("")
    }

    fun updateAdditionalInfo(text: String) = viewModelScope.launch(mainDispatcher) {
        additionalInfoFlow.emit(text)
    }

    fun cancelBooking(booking: Booking) = viewModelScope.launch(mainDispatcher) {

        // The analytics event is built before any check, so a spaceDetails that was never set
        // throws here, outside the try block below.
        trackCancellation(booking)
        _uiEvents.emit(Event.Loading)

        // Takes the current combined state as a snapshot rather than following later changes.
        val screenState = screenState.firstOrNull() ?: return@launch

        // A child reason is more specific, so its id is sent when one is set; otherwise the
        // primary reason's id is used.
        val reason = screenState.secondaryReason ?: screenState.primaryReason ?: return@launch
        val data = BookingCancellationRequest(
            reason.id,
            screenState.additionalInfo
        )

        try {
            when (val result = cancelBooking.execute(booking.id, data)) {
                is Result.Success -> {
                    // The user's email is looked up only to tag the stored booking. If it is
                    // missing or the lookup fails, an empty email is stored.
                    val userId = when (val result = getUser.execute()) {
                        is Result.Success -> result.value?.email
                        else -> null
                    }
                    // The booking is re-fetched after cancelling so the stored copy holds the
                    // updated details. If this fetch fails, nothing is stored but the cancellation
                    // still counts as done.
                    val detailsResult = getBookingDetails.execute(booking.id)
                    (detailsResult as? Result.Success)?.value?.let {
                        // The database write is moved to ioDispatcher, and the coroutine then
                        // returns to mainDispatcher to emit events.
                        withContext(ioDispatcher) {
                            userBookingDao.insertBooking(
                                UserBooking(
                                    id = booking.id.toString(),
                                    email = userId ?: "",
                                    details = it
                                )
                            )
                        }
                    }
                    _uiEvents.emit(Event.Cancelled)
                    analyticsManager.sendCancelEvent()
                }
                is Result.Error -> {
                    // The server's message is shown only when the error type carries one;
                    // otherwise ShowError has no message.
                    when (val error = result.type) {
                        is ErrorWithMessage -> _uiEvents.emit(Event.ShowError(error.message))
                        else -> _uiEvents.emit(Event.ShowError())
                    }
                }
                else -> _uiEvents.emit(Event.ShowError())
            }
        } catch (e: Exception) {
            // Any exception thrown by the calls above is logged and shown as a generic error.
            Timber.e(e.toLogString())
            _uiEvents.emit(Event.ShowError())
        }

    }

    fun loadCancellationReasons() = viewModelScope.launch(mainDispatcher) {
        // The list is published only once the value from retryUntilSuccess returns, so until then
        // primaryReasons stays empty and canSubmit stays false.
        primaryReasonsFlow.emit(
            retryUntilSuccess { cancellationReasons.execute() }
        )
    }

    fun trackCancellation(booking: Booking) {
        analyticsManager.createCancelRequestEvent().apply {
            transactionId = booking.id
            // A price or fee that is missing or can't be parsed is reported as -1.0 instead of
            // being left out.
            value = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: -1.0
            serviceFee = booking.serviceFee?.toDoubleOrNull() ?: -1.0
            currency = booking.currency.value
            items = listOf(
                booking.toBookingAnalyticItem(
                    true,
                    spaceDetails
                )
            )
        }
    }
}
