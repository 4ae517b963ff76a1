/*
 * Stands for a check that has already failed. value() throws, logs or does nothing depending on
 * the mode, and returns null whenever it does not throw. Any further condition is ignored.
 */
package unnamed

/** A check that has already failed; reports the failure as the verification mode demands. */
class ThrowingValueCheck<T : Any>(
  private val value: T,
  private val tag: String,
  private val message: String,
  private val logger: VerificationLogger,
  private val verificationMode: VerificationMode
) : ValueCheck<T>() {

  private val failure: ValidationException =
    ValidationException(createMessage(value, message)).apply {
      // Drops the two innermost frames from the trace recorded when the check was constructed.
      stackTrace = stackTrace.drop(2).toTypedArray()
    }

  override fun value(): T? {
    when (verificationMode) {
      VerificationMode.STRICT -> throw failure
      VerificationMode.LOG -> {
        logger.log(tag, createMessage(value, message))
      }
      VerificationMode.QUIET -> {}
    }
    return null
  }

  /**
   * Returns this same instance without running the condition, so a chain stays failed.
   */
  override fun withCondition(message: String, condition: (T) -> Boolean) = this
}
