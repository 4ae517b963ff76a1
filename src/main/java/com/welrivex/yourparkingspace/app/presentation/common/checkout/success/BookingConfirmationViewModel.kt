/*
 * Backs the booking confirmation screen: it exposes the vehicle thumbnail state, Rokt offer
 * visibility and the loaded user as read-only StateFlows, and sends one-off events through a
 * channel read via events. Each public action launches a coroutine in viewModelScope on
 * mainDispatcher, so pending work is cancelled when the ViewModel is cleared. The thumbnail stays
 * Loading and the user stays null until the caller runs the matching fetch method, since the class
 * does not start them itself.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.ImageUrlState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BookingConfirmationViewModel(
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val getUser: GetUser,
    private val configManager: ConfigManager,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Stays Loading until getVehicleMakeThumbnailUrl completes.
     */
    private val mutableThumbnailUrl = MutableStateFlow<ImageUrlState>(ImageUrlState.Loading)
    val vehicleMakeImageUrlState: StateFlow<ImageUrlState> = mutableThumbnailUrl.asStateFlow()

    /**
     * The starting value is read once, at construction. It is true only when both config flags are
     * true, and setShowRoktOffer can replace it later.
     */
    private val mutableShowRoktOffer = MutableStateFlow(
        configManager.showRoktOffers && configManager.showRoktOfferInlineConfirmation
    )
    val showRoktOffer: StateFlow<Boolean> = mutableShowRoktOffer.asStateFlow()

    /**
     * This is a rendezvous channel with default capacity, so send suspends until a collector of
     * events takes the event. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<BookingConfirmationEvent>()
    val events: Flow<BookingConfirmationEvent> = eventChannel.receiveAsFlow()

    private val mutableUser = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = mutableUser.asStateFlow()

    fun checkForWebLoyaltyAds() {
        viewModelScope.launch(context = mainDispatcher) {
            // No event is sent when this flag is off or when webLoyaltyId is null.
            if (configManager.showWebLoyaltyBookingConfirmation) {
                configManager.webLoyaltyId?.let {
                    eventChannel.send(BookingConfirmationEvent.ShowWebLoyalty(it))
                }
            }
        }
    }

    /**
     * A failed lookup sets user to null, overwriting any user loaded earlier.
     */
    fun fetchUserDetails(): Job = viewModelScope.launch(context = mainDispatcher) {
        val result = when (val userResult = getUser.execute()) {
            is Result.Error -> null
            is Result.Success -> userResult.value
        }

        mutableUser.value = result
    }

    fun getVehicleMakeThumbnailUrl(make: String?): Job = viewModelScope.launch(context = mainDispatcher) {
        // A null make maps straight to NoUrl without calling the use case. An Error, or a Success
        // with a null value, also gives NoUrl; only a non-null URL gives Success.
        val state = make
            ?.let { getVehicleMakeThumbnail.execute(make) }
            ?.let { result ->
                when (result) {
                    is Result.Error -> ImageUrlState.NoUrl
                    is Result.Success -> result.value?.let { ImageUrlState.Success(it) } ?: ImageUrlState.NoUrl
                }
            } ?: ImageUrlState.NoUrl

        mutableThumbnailUrl.emit(state)
    }

    fun onViewBookingClick(
        booking: Booking,
        bookings: List<Booking>,
        isExpressBooking: Boolean
    ) {
        viewModelScope.launch(context = mainDispatcher) {
            eventChannel.send(
                BookingConfirmationEvent.OnViewBookingClick(
                    booking, bookings, isExpressBooking
                )
            )
        }
    }

    fun setShowRoktOffer(show: Boolean): Job = viewModelScope.launch(context = mainDispatcher) {
        mutableShowRoktOffer.emit(show)
    }
}
