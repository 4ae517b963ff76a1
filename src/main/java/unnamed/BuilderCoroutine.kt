/*
 * Runs a suspending block as a trampoline: start stores a new argument and suspends, and runBlock
 * keeps invoking the block or delivering results in a loop, so nested start calls do not grow the
 * call stack. The loop ends once this object is resumed, and then it returns or throws the stored
 * result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Marks that no result is waiting to be delivered.
private val UNDEFINED_RESULT = Result.success(COROUTINE_SUSPENDED)

@Suppress("UNCHECKED_CAST")
class BuilderCoroutine<T, R>(
    private val block: BuilderChannel<T, R>.(T, Continuation<R>) -> Any?,
    value: T,
) :
    BuilderChannel<T, R>(),
    Continuation<R> {

    private var value: Any? = value
    // Starts as this object, so a result from the outermost block call reaches resumeWith and ends
    // the loop.
    private var completion: Continuation<Any?>? = this as Continuation<Any?>
    private var result: Result<Any?> = UNDEFINED_RESULT

    @Suppress("UNCHECKED_CAST")
    override suspend fun start(value: T): R {
        this.value = value
        return suspendCoroutineUninterceptedOrReturn { c ->
            this.completion = c as Continuation<Any?>
            COROUTINE_SUSPENDED
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun runBlock(): R {
        while (true) {
            val result = this.result
            val completion = this.completion
            // Null only after resumeWith has run, which means the final result is ready.
            if (completion == null) return result.getOrThrow() as R
            if (result == UNDEFINED_RESULT) {
                val res: Any? = try {
                    block(value as T, completion as Continuation<R>)
                } catch (e: Throwable) {
                    completion.resumeWith(Result.failure(e))
                    // The failure is delivered instead of escaping the loop, and continue rereads
                    // any state the resumption changed.
                    continue
                }
                if (res !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(res))
            } else {
                // Cleared first so the same result is never delivered twice.
                this.result = UNDEFINED_RESULT
                completion.resumeWith(result)
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyContext.INSTANCE

    override fun resumeWith(result: Result<R>) {
        completion = null
        this.result = result
    }
}
