/*
 * Turns camera failure callbacks into a dialog: each failure kind picks a CameraStrings message,
 * and the handler attached with CameraStrings.confirmButton passes the failure's cause, which may
 * be null, to callback. Only the unsupported path first hands TAG, a message and the cause to
 * q0.e.
 */
package unnamed

import android.content.DialogInterface
import android.content.Context
import androidx.annotation.StringRes

class CameraErrorDialog(
  private val context: Context,
  private val callback: (error: Throwable?) -> Unit,
) : CameraFailureListener {
  override fun onCameraUnsupported(cause: Throwable?) {
    io.sentry.android.core.q0.e(TAG, "Camera not supported", cause)
    showErrorDialog(message = CameraStrings.unsupportedMessage, cause = cause)
  }

  override fun onCameraError(cause: Throwable?) {
    showErrorDialog(message = CameraStrings.errorMessage, cause = cause)
  }

  fun showErrorDialog(@StringRes message: Int, cause: Throwable?) {
    val alertDialog =
      androidx.appcompat.app.a.a_2(context)
        .o(CameraStrings.errorTitle)
        .g(message)
        .m(CameraStrings.confirmButton) { dialog, which ->
          onDialogButtonClick(error = cause, dialog = dialog, which = which)
        }
    alertDialog.q()
  }

  /**
   * dialog and which are ignored; only the cause reaches callback.
   */
  private fun onDialogButtonClick(error: Throwable?, dialog: DialogInterface, which: Int) {
    callback(error)
  }

  companion object {
    private val TAG: String = CameraErrorDialog::class.java.simpleName
  }
}
