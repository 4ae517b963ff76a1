package unnamed

import java.util.concurrent.CancellationException

// Cancellation exception that carries no stack trace.
object SilentCancellationException : CancellationException() {

    /**
     * The one shared instance keeps an empty trace rather than recording any thrower's stack.
     */
    override fun fillInStackTrace() = apply { stackTrace = emptyArray() }

}
