package com.welrivex.yourparkingspace.app.presentation.account.driver

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * Names of the method channels the driver account Flutter module talks over (DriverAccountViewModel).
 */
enum class ChannelName(private val channel: String) {
    DRIVER_ACCOUNT("yps/driver_account"),
    MARKETPLACE("yps/marketplace"),
    DRIVER_APP_STATE("yps/driver_app_state");

    fun value(): String = channel
}

/**
 * Methods called over those channels, in either direction.
 */
enum class MethodName(private val method: String) {
    START_DRIVER_ACCOUNT("startDriverAccount"),
    USER_LOGGED_IN("userLoggedIn"),
    USER_LOGGED_OUT("userLoggedOut"),
    SWITCH_TO_SPACE_OWNER("switchToSpaceOwner"),
    SHOW_LOGIN_SHEET("showLoginSheet"),
    GET_ACCESS_TOKEN("getAccessToken"),
    LOGOUT("logout");

    fun value(): String = method
}

/**
 * Host side of the Flutter module's route-state API: the module reports its current route (a null
 * route is its root) and hands route data to the app. Each method has its own channel; the
 * arguments arrive as a list in declaration order and the reply is the callback's Boolean.
 */
interface RouteStateHostApi {

    fun reportRouteStateToNative(route: String?, key: String?, callback: (Result<Boolean>) -> Unit)

    fun handleRouteData(route: String, data: ByteArray?, callback: (Result<Boolean>) -> Unit)

    companion object {
        private const val PREFIX = "dev.flutter.pigeon.RouteStateHostApi"

        /** Registers [api] on [binaryMessenger]; a null api removes the handlers. */
        fun setUp(binaryMessenger: BinaryMessenger, api: RouteStateHostApi?) {
            MethodChannel(binaryMessenger, "$PREFIX.reportRouteStateToNative").setMethodCallHandler(
                api?.let { host ->
                    MethodChannel.MethodCallHandler { call, result ->
                        val args = call.arguments as List<*>
                        host.reportRouteStateToNative(args[0] as String?, args[1] as String?) { reply(result, it) }
                    }
                }
            )
            MethodChannel(binaryMessenger, "$PREFIX.handleRouteData").setMethodCallHandler(
                api?.let { host ->
                    MethodChannel.MethodCallHandler { call, result ->
                        val args = call.arguments as List<*>
                        host.handleRouteData(args[0] as String, args[1] as ByteArray?) { reply(result, it) }
                    }
                }
            )
        }

        private fun reply(result: MethodChannel.Result, value: Result<Boolean>) {
            value.fold(
                onSuccess = { result.success(it) },
                onFailure = { result.error(it.javaClass.simpleName, it.message, null) }
            )
        }
    }
}
