/*
 * Connects a Flutter screen to native code through a method channel on an engine that the engine
 * group holds for the space owner route. Incoming calls run in viewModelScope on mainDispatcher.
 * Close and login requests become values of mutableEvents, which the observer clears with
 * consumeEvent. Logout and openBookingPage calls go to helper objects that get this view model and
 * the call's result, and showBooking calls go to a helper that gets this view model. refresh and
 * onLogoutComplete send the login state the other way, and onCleared removes the handler.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.account.driver.MethodName
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import unnamed.FlutterEngineGroupHolder
import unnamed.ScreenType

/**
 * The native side of the space owner Flutter screen. The screen calls over its engine's method
 * channel (close, showLoginSheet, logout, openBookingPage, showBooking); [events] carries what
 * SpaceOwnerActivity does for it, and [refresh] tells the screen whether a user is logged in.
 */
class SpaceOwnerViewModel(
    private val userTokenStore: AuthTokenStore,
    private val mainDispatcher: CoroutineDispatcher,
    val logoutUseCase: Logout
) : ViewModel() {

    sealed class Event {
        object Close : Event()
        object Authenticate : Event()
    }

    /**
     * These are the kinds carried by channel, a MutableSharedFlow with no replay and no buffer: an
     * emit waits until every active collector has taken the value, and collectors that start later
     * never see it.
     */
    sealed class NavigationEvent {
        object OpenBookingPage : NavigationEvent()
        object ShowBooking : NavigationEvent()
    }

    /**
     * Holds the event until consumeEvent clears it, so the same event can follow again.
     */
    private val mutableEvents = MutableStateFlow<Event?>(null)
    /**
     * filterNotNull hides the cleared state, so collectors see only real events. A collector that
     * starts while an event is still held gets it at once, because a StateFlow replays its current
     * value.
     */
    val events: Flow<Event> = mutableEvents.filterNotNull()

    /**
     * The pages that the screen asks to open.
     */
    val channel = MutableSharedFlow<NavigationEvent>()

    /**
     * Null when the engine group holds no engine for this route. Every use then goes through ?.,
     * so no calls are handled and refresh sends nothing.
     */
    private val methodChannel = FlutterEngineGroupHolder.getInstance().get(ScreenType.SPACE_OWNER.route())
        ?.let { MethodChannel(it.dartExecutor.binaryMessenger, CHANNEL) }

    init {
        // Each call is handled in a new coroutine on mainDispatcher. Most branches answer the
        // result inside that coroutine; the logout and openBookingPage helpers are given the
        // result to answer themselves.
        methodChannel?.setMethodCallHandler { call, result ->
            viewModelScope.launch(mainDispatcher) {
                when (call.method) {
                    CLOSE -> {
                        // emit on a MutableStateFlow never suspends; it only sets the value, which
                        // stays until consumeEvent.
                        mutableEvents.emit(Event.Close)
                        result.success(null)
                    }
                    MethodName.SHOW_LOGIN_SHEET.value() -> {
                        mutableEvents.emit(Event.Authenticate)
                        result.success(null)
                    }
                    MethodName.LOGOUT.value() -> SpaceOwnerLogout(this@SpaceOwnerViewModel, result)()
                    OPEN_BOOKING_PAGE -> StateAckEmitter(this@SpaceOwnerViewModel, result)()
                    SHOW_BOOKING -> {
                        StateEventEmitter(this@SpaceOwnerViewModel)()
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }

    fun consumeEvent() {
        mutableEvents.value = null
    }

    fun refresh() {
        // The user counts as logged in when the stored user token has an access token. When no
        // token is stored, the user counts as logged out.
        val loggedIn = userTokenStore.get()?.accessToken != null
        methodChannel?.invokeMethod(
            if (loggedIn) MethodName.USER_LOGGED_IN.value() else MethodName.USER_LOGGED_OUT.value(),
            null
        )
    }

    /**
     * Re-reads the token store, so the screen hears whatever login state holds once logout has
     * finished.
     */
    fun onLogoutComplete() = refresh()

    override fun onCleared() {
        // Removes the handler so that the channel, whose engine is held outside this view model,
        // stops calling into it after it is cleared.
        methodChannel?.setMethodCallHandler(null)
        super.onCleared()
    }

    private companion object {
        /**
         * This must match the channel name the Flutter screen opens, just as the method names
         * below must match the names the screen calls.
         */
        const val CHANNEL = "yps/space_owner"
        const val CLOSE = "close"
        const val OPEN_BOOKING_PAGE = "openBookingPage"
        const val SHOW_BOOKING = "showBooking"
    }
}
