/*
 * Connects a Flutter engine that is expected to be cached under the driver account id to native
 * Android. It opens three method channels and registers a route-state host API, turning Flutter
 * calls into events in a nullable state flow that the screen observes and clears. When Flutter
 * requests the access token over the marketplace channel, a successful reply triggers the start
 * call on the driver account channel. syncAuthState pushes login state back to Flutter. If no
 * engine is cached, nothing is wired and syncAuthState returns without doing anything.
 */
package com.welrivex.yourparkingspace.app.presentation.account.driver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.EngineId

class DriverAccountViewModel(
    private val userTokenStore: AuthTokenStore,
    private val mainDispatcher: CoroutineDispatcher,
    private val logout: Logout
) : ViewModel(), RouteStateHostApi {

    sealed class DriverAccountEvent {
        data object SwitchToSpaceOwner : DriverAccountEvent()
        data object Authenticate : DriverAccountEvent()
        data class UpdateBottomNavBar(val show: Boolean) : DriverAccountEvent()
    }

    /**
     * Holds only the latest event, and null means nothing is pending. StateFlow skips values equal
     * to the current one, so emitting the same data object twice without clearing first notifies
     * collectors only once.
     */
    private val mutableEvents = MutableStateFlow<DriverAccountEvent?>(null)
    private val eventFlow = mutableEvents.asStateFlow()

    private lateinit var driverAccountMethodChannel: MethodChannel
    private lateinit var driverAppStateChannel: MethodChannel

    init {
        // The engine must already be in the cache when this view model is created. Otherwise both
        // lateinit channels stay uninitialized.
        val flutterEngine = FlutterEngineCache.getInstance().get(EngineId.DRIVER_ACCOUNT.value())

        if (flutterEngine != null) {
            setUpDriverAccountMethodChannel(flutterEngine)
            setUpMarketplaceMethodChannel(flutterEngine)
            setUpDriverAppStateMethodChannel(flutterEngine)

            RouteStateHostApi.setUp(flutterEngine.dartExecutor.binaryMessenger, this)
        }
    }

    /**
     * Resetting to null lets an event equal to the previous one be delivered again.
     */
    fun clearEvent() = viewModelScope.launch(mainDispatcher) {
        mutableEvents.emit(null)
    }

    override fun reportRouteStateToNative(route: String?, key: String?, callback: (Result<Boolean>) -> Unit) {
        viewModelScope.launch {
            // A null route shows the bottom nav bar, and any non-null route hides it. For example,
            // route "x" emits UpdateBottomNavBar(false).
            mutableEvents.emit(DriverAccountEvent.UpdateBottomNavBar(route == null))

            callback.invoke(Result.success(true))
        }
    }

    /**
     * Every route is acknowledged with true, and the data is not read.
     */
    override fun handleRouteData(route: String, data: ByteArray?, callback: (Result<Boolean>) -> Unit) {
        callback.invoke(Result.success(true))
    }

    fun observeEvents() = eventFlow

    fun syncAuthState() {
        // The driver account channel is assigned before this one in init, so passing this check
        // means both channels are ready.
        if (!::driverAppStateChannel.isInitialized) {
            return
        }

        driverAccountMethodChannel.invokeMethod(MethodName.START_DRIVER_ACCOUNT.value(), null)

        val token = userTokenStore.get()

        // Login state here depends only on whether the stored token has a non-null access token.
        if (token?.accessToken != null) {
            driverAppStateChannel.invokeMethod(MethodName.USER_LOGGED_IN.value(), null)
        } else {
            driverAppStateChannel.invokeMethod(MethodName.USER_LOGGED_OUT.value(), null)
        }
    }

    private fun setUpDriverAccountMethodChannel(flutterEngine: FlutterEngine) {
        driverAccountMethodChannel =
            MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                ChannelName.DRIVER_ACCOUNT.value()
            )

        // Each reply is sent after its event has been emitted. Methods not handled here get
        // notImplemented.
        driverAccountMethodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                MethodName.SWITCH_TO_SPACE_OWNER.value() -> {
                    viewModelScope.launch {
                        mutableEvents.emit(DriverAccountEvent.SwitchToSpaceOwner)

                        result.success(null)
                    }
                }

                MethodName.SHOW_LOGIN_SHEET.value() -> {
                    viewModelScope.launch {
                        mutableEvents.emit(DriverAccountEvent.Authenticate)

                        result.success(null)
                    }
                }

                else -> result.notImplemented()
            }
        }
    }

    private fun setUpMarketplaceMethodChannel(flutterEngine: FlutterEngine) {
        val marketplaceChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            ChannelName.MARKETPLACE.value()
        )

        marketplaceChannel.setMethodCallHandler { call, result ->
            if (call.method == MethodName.GET_ACCESS_TOKEN.value()) {
                val token = userTokenStore.get()

                val accessToken = token?.accessToken

                if (accessToken != null) {
                    result.success(accessToken)

                    // Tell driver account it's okay to begin
                    driverAccountMethodChannel.invokeMethod(MethodName.START_DRIVER_ACCOUNT.value(), null)
                } else {
                    // With no token, Flutter receives an error and no start call is sent.
                    result.error("UNAVAILABLE", "Token is not available", null)
                }
            } else {
                result.notImplemented()
            }
        }
    }

    private fun setUpDriverAppStateMethodChannel(flutterEngine: FlutterEngine) {
        driverAppStateChannel =
            MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                ChannelName.DRIVER_APP_STATE.value()
            )

        driverAppStateChannel.setMethodCallHandler { call, result ->
            if (call.method == MethodName.LOGOUT.value()) {
                viewModelScope.launch {
                    // Logout completes before the reply. syncAuthState then re-reads the token
                    // store and tells Flutter the resulting login state.
                    logout.execute()

                    result.success(null)

                    syncAuthState()
                }
            }
        }
    }
}
