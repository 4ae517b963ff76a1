/*
 * Host side of a Flutter message channel for ticket creation: setUp registers or clears the
 * createTicket handler, the handler unpacks the incoming list into a createTicket call, and the
 * callback's result goes back as a success or error envelope.
 */
package unnamed

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface TicketHostApi {
    fun createTicket(
        name: String,
        email: String,
        subject: String,
        requestDescription: String,
        tags: List<String>,
        callback: (Result<Boolean>) -> Unit
    )

    companion object {
        /** The codec used by TicketHostApi. */
        val codec: MessageCodec<Any?> by lazy {
            TicketHostApiCodec()
        }

        /** Sets up an instance of `TicketHostApi` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: BinaryMessenger, api: TicketHostApi?, messageChannelSuffix: String = "") {
            // With the suffix "a" the channel name ends in ".a"; an empty suffix adds nothing.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channel =
                    BasicMessageChannel<Any?>(
                        binaryMessenger,
                        "dev.flutter.pigeon.marketplace_flutter.YPSFlutterHostApi.createTicket$separatedMessageChannelSuffix",
                        codec
                    )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        handleCreateTicket(api, message, reply)
                    }
                } else {
                    // Passing null removes any handler registered earlier on this channel.
                    channel.setMessageHandler(null)
                }
            }
        }
        private fun handleCreateTicket(api: TicketHostApi, message: Any?, reply: BasicMessageChannel.Reply<Any?>)  {
            // Arguments arrive in a fixed order: name, email, subject, description, tags; a
            // casting failure or a short list throws.
            val args = message as List<Any?>
            api.createTicket(
                name = args[0] as String,
                email = args[1] as String,
                subject = args[2] as String,
                requestDescription = args[3] as String,
                tags = args[4] as List<String>,
                callback = ReplyCallback(reply)
            )
        }
        private fun handleResult(result: Result<Boolean>, reply: BasicMessageChannel.Reply<Any?>) {
            // If the result holds an exception, an error envelope is sent; otherwise its Boolean
            // is wrapped as a success.
            result.exceptionOrNull()?.let {
                reply.reply(ErrorEnvelopeFactory.wrapError(it))
            } ?: reply.reply(ErrorEnvelopeFactory.wrapSuccess(result.getOrNull()))
        }
        // Keeps the reply, so the implementation can answer after createTicket has returned.
        private class ReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Boolean>) -> Unit {
            override fun invoke(result: Result<Boolean>) {
                handleResult(result, reply)
            }
        }
    }
}
