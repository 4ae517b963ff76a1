// Stand-in for the Flutter engine's Dart executor (io.flutter:flutter_embedding, not served by a registry).
// No Dart code runs; the messenger only keeps the handlers registered on each channel.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer

class DartExecutor : BinaryMessenger {

    class DartEntrypoint(val dartEntrypointLibrary: String, val dartEntrypointFunctionName: String) {
        companion object {
            @JvmStatic
            fun createDefault() = DartEntrypoint("main.dart", "main")
        }
    }

    private val handlers = mutableMapOf<String, BinaryMessenger.BinaryMessageHandler>()

    var isExecutingDart = false
        private set

    val binaryMessenger: BinaryMessenger get() = this

    fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint) {
        isExecutingDart = true
    }

    // Messages from the app go to the Dart side, which this stand-in does not have.
    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        callback?.reply(null)
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        synchronized(handlers) { if (handler == null) handlers.remove(channel) else handlers[channel] = handler }
    }
}
