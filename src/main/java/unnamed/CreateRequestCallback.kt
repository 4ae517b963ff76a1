/*
 * Turns the outcome of creating a support request into a Kotlin Result for the wrapped callback:
 * success gives true, and an error gives a SupportRequestException.
 */
package unnamed

import zendesk.support.Request

public class CreateRequestCallback : RequestResultCallback<Request> {
  private final val callback: (Result<Boolean>) -> Unit

  public constructor(callback: (Result<Boolean>) -> Unit) : super() {
    this.callback = callback
  }

  public override fun onError(e: SupportErrorResponse?) {
    val callback = this.callback
    // The exception message is null when no error response is supplied.
    callback.invoke(Result.failure(SupportRequestException("1", e?.errorMessage(), null)))
  }

  public override fun onSuccess(ticket: Request?) {
    val callback = this.callback
    callback.invoke(Result.success(true))
  }
}
