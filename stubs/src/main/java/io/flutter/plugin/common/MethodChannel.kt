// Stand-in for the Flutter engine's method channel (io.flutter:flutter_embedding, not served by a registry).
// With no Dart side there is nobody to answer invokeMethod, and no call ever reaches the handler.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, val name: String) {

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { BinaryMessenger.BinaryMessageHandler { _, reply -> reply.reply(null) } })
    }

    fun invokeMethod(method: String, arguments: Any?) {
        messenger.send(name, null, null)
    }
}
