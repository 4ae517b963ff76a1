// Stand-in for the Flutter engine's messaging (io.flutter:flutter_embedding, not served by a registry):
// the members the app calls. There is no Dart side here; messages go only between handlers in this process.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)
}
