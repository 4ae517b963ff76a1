/*
 * Loads the signed-in user's vehicles and exposes them as a screen state flow. `fetchUserVehicles`
 * sets the state to Loading, runs the `GetUserVehicles` Rx call on the io scheduler and awaits it
 * in `viewModelScope`. It then maps a Success result to Content and every other result to Error.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class MyVehiclesViewModel(
    private val getUserVehicles: GetUserVehicles,
    override val isAuthenticated: IsAuthenticated,
    override val schedulers: RxSchedulers
) : AuthViewModel(isAuthenticated, schedulers) {

    sealed class ScreenState {
        object Loading : ScreenState()
        class Content(val vehicles: List<Vehicle>) : ScreenState()
        object Error : ScreenState()
    }

    /**
     * The flow starts as Loading, so collectors see a loading state even before the first fetch is
     * launched.
     */
    private val _screenState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val screenState: StateFlow<ScreenState>
        get() = _screenState

    fun fetchUserVehicles(): Job = viewModelScope.launch {
        // Every call emits Loading again, so a retry after Error returns the screen to its loading
        // state.
        _screenState.emit(ScreenState.Loading)
        getUserVehicles.execute().subscribeOn(schedulers.io).await().let {
            if (it is Result.Success) {
                _screenState.emit(ScreenState.Content(it.value))
            } else {
                _screenState.emit(ScreenState.Error)
            }
        }
    }
}
