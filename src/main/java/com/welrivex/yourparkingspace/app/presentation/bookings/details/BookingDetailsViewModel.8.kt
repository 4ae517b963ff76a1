package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingDetailsViewModel(
    private val getBookingDetails: GetBookingDetails,
    private val updateBooking: UpdateBooking,
    private val getBookingProducts: GetBookingProducts,
    private val getUser: GetUser,
    private val authTokenStore: AuthTokenStore
) : ViewModel() {

    private var mppSpaceTariff: MppTariff? = null
    /**
     * Both dates are taken when the view model is created, so start equals end until this pair is
     * replaced.
     */
    private var bookAgainTimes: Pair<Date, Date> = Pair(Date(), Date())
    private val _bookAgainAvailable = MutableStateFlow(false)
    internal val _booking = MutableStateFlow<Booking?>(null)
    internal val showLoading = MutableStateFlow(false)
    private val _purchasedProducts = MutableStateFlow<List<PurchasedProductVariantFull>>(emptyList())
    /**
     * These default Channels have no buffer, so each send suspends until a collector receives it,
     * and each value reaches only one collector.
     */
    private val _event = Channel<EventResult>()
    private val _messages = Channel<BookingAlertMessage>()
    private val _spaceReviewed = Channel<Boolean>()

    /**
     * The callback is optional. It runs inside the launched coroutine after the product list is
     * updated, or after the error is logged.
     */
    private fun fetchBookingProducts(bookingId: Long, fetchOnCompleteAction: ((Boolean, ErrorType?) -> Unit)?) {
        viewModelScope.launch {
            when (val result = getBookingProducts.execute(bookingId)) {
                is Result.Success -> {
                    _purchasedProducts.value = result.value
                    fetchOnCompleteAction?.invoke(true, null)
                }
                is Result.Error -> {
                    Timber.e("fetchBookingProducts: ${result.type}")
                    fetchOnCompleteAction?.invoke(false, result.type)
                }
            }
        }
    }

    fun updatePurchasedProducts(purchasedVariants: List<PurchasedProductVariantFull>) {
        _purchasedProducts.value = purchasedVariants
    }

    private fun getSpaceTariff(mppLocationId: String) {
        viewModelScope.launch {
            showLoading.emit(true)
            // The loading flag stays true until retryUntilSuccess returns, and the tariff is
            // assigned only from its result.
            mppSpaceTariff = retryUntilSuccess<MppTariff> {
                mppRepository.getSpaceTariff(mppLocationId, true)
            }
            showLoading.emit(false)
        }
    }

    private fun getStandardSpaceBookAgainInfo(
        spaceDetails: SpaceDetails,
        rentalType: RentalType
    ): BookAgainInfo? {
        if (spaceDetails.enabled && spaceDetails.approved) {
            val (startDate, endDate) = bookAgainTimes
            return BookAgainInfo(spaceDetails, RentalDetails(rentalType, startDate, endDate))
        } else {
            // A disabled or unapproved space hides book-again and returns null instead of info.
            viewModelScope.launch { _bookAgainAvailable.emit(false) }
            return null
        }
    }

    fun openAdaDialog() {
        viewModelScope.launch {
            // Any non-success result leaves the names null, and the dialog event is still sent.
            val user = (getUser.execute() as? Result.Success<User>)?.value
            val token = authTokenStore.get()?.accessToken
            _event.send(EventResult.AdaDialog(user?.firstName, user?.lastName, token))
        }
    }

    fun sendMessage(message: BookingAlertMessage) {
        viewModelScope.launch { _messages.send(message) }
    }

    fun updateSpaceReviewed(reviewed: Boolean) {
        viewModelScope.launch { _spaceReviewed.send(reviewed) }
    }

    fun refreshBookingFromRemote(
        refreshSuccessAction: () -> Unit,
        refreshErrorAction: (MessageType) -> Unit
    ) {
        // With no booking loaded this does nothing, and neither callback is ever called.
        _booking.value?.let { booking ->
            viewModelScope.launch {

                when (val result = getBookingDetails.execute(booking.id)) {
                    is Result.Success -> {
                        val updatedBooking = result.value
                        updateBooking(updatedBooking)
                        // Products are fetched only after the details succeed, so the success
                        // action runs only when both calls succeed. Any product failure is
                        // reported as GENERIC_ERROR, whatever its error type.
                        fetchBookingProducts(updatedBooking.id) { success, _ ->
                            if (success) refreshSuccessAction() else refreshErrorAction(MessageType.GENERIC_ERROR)
                        }
                    }
                    is Result.Error -> {
                        Timber.e("Booking update failed: ${result.type}")

                        // Error types from both use cases are matched here. Any type not listed
                        // falls back to GENERIC_ERROR.
                        val errorMessageType = when (result.type) {
                            UpdateBooking.BookingNotFound -> MessageType.BOOKING_NOT_FOUND
                            UpdateBooking.UpdateBookingFailed -> MessageType.BOOKING_UPDATE_FAILED
                            GetBookingDetails.BookingNotFound -> MessageType.BOOKING_UPDATED_DETAILS_FAILED
                            else -> MessageType.GENERIC_ERROR
                        }

                        refreshErrorAction(errorMessageType)
                    }
                }
            }
        }
    }

    private fun buildReportSpaceProblem(booking: Booking, spaceDetails: SpaceDetails): ReportSpaceProblem =
        ReportSpaceProblem(
            spaceDetails.id,
            booking.id,
            spaceDetails.title,
            spaceDetails.address,
            spaceDetails.imageUrl
        )
}
