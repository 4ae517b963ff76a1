/*
 * Holds the state of a booking confirmation screen as three state flows: a vehicle make image URL,
 * the current user, and whether an offer is shown. The screen calls getVehicleMakeThumbnailUrl and
 * fetchUserDetails to fill the first two. The image lookup runs as an Rx stream on the io
 * scheduler and posts its result through viewModelScope. The offer flag starts from remote config
 * and can be overridden with setShowRoktOffer.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success

import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.ImageUrlState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BookingConfirmationViewModel(
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val getUser: GetUser,
    private val schedulers: RxSchedulers,
) : RxViewModel() {
    /**
     * Starts as Loading, and stays Loading until getVehicleMakeThumbnailUrl gets a result or is
     * called with null.
     */
    private val _vehicleMakeImageUrlState =
        MutableStateFlow<ImageUrlState>(ImageUrlState.Loading)

    val vehicleMakeImageUrlState =
        _vehicleMakeImageUrlState.asStateFlow()

    /**
     * The flags below are read once, when the view model is built, from the values remote config
     * has active at that moment; later activations don't update the flow.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    // The offer is shown only when both remote config flags are enabled
    private val _showRoktOffer = MutableStateFlow(remoteConfig.getBoolean("show_rokt_offers") && remoteConfig.getBoolean("show_rokt_offer_inlineconfirmation_mid"))
    val showRoktOffer: StateFlow<Boolean> = _showRoktOffer.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
    val user = _user.asStateFlow()

    /**
     * Each call starts a new lookup, and whichever lookup finishes last sets the state; the
     * subscription is added to disposables so it ends with the view model.
     */
    fun getVehicleMakeThumbnailUrl(vehicleMake: String?) {
        if (vehicleMake != null) {
            getVehicleMakeThumbnail.execute(vehicleMake)
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
                .subscribeBy(onSuccess = { result ->
                    viewModelScope.launch {
                        // Any result other than Success maps to NoUrl, so a completed lookup
                        // always moves the state out of Loading.
                        val state = when (result) {
                            is Result.Success -> ImageUrlState.Success(result.value)
                            else -> ImageUrlState.NoUrl
                        }
                        _vehicleMakeImageUrlState.emit(state)
                    }
                })
                .addTo(disposables)
        } else {
            viewModelScope.launch {
                _vehicleMakeImageUrlState.emit(ImageUrlState.NoUrl)
            }
        }
    }

    fun fetchUserDetails() = viewModelScope.launch {
        // An Error result sets the user back to null, the same value as before the first fetch, so
        // null can mean either not loaded yet or failed.
        _user.value = when (val user = getUser.execute()) {
            is Result.Success -> {
                user.value
            }
            is Result.Error -> {
                null
            }
        }
    }

    /**
     * Replaces the remote config value, so setShowRoktOffer(false) hides the offer even when both
     * flags are on.
     */
    fun setShowRoktOffer(showOffer: Boolean) {
        viewModelScope.launch {
            _showRoktOffer.emit(showOffer)
        }
    }

}
