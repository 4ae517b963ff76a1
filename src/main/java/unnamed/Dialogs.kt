package unnamed

import android.app.Activity
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * Shows a dialog with the given parameters.
 *
 * @param message The message of the dialog.
 * @param title The title of the dialog.
 * @param positiveButtonText What the positive button says.
 * @param neutralButtonText What the neutral button says.
 * @param negativeButtonText What the negative button says.
 * @param dialogStyle What the dialog theme is.
 * @param positiveListener The callback for positive button.
 * @param neutralListener The callback for neutral button.
 * @param negativeListener The callback for negative button.
 * @param cancellable Whether the dialog can be cancelled by the user.
 */
fun Activity.showDialog(
    message: String,
    @StringRes title: Int? = null,
    @StringRes positiveButtonText: Int = Banana.strings.Ok,
    @StringRes neutralButtonText: Int? = null,
    @StringRes negativeButtonText: Int? = null,
    @StyleRes dialogStyle: Int = DialogStyles.Default,
    positiveListener: (() -> Unit)? = null,
    neutralListener: (() -> Unit)? = null,
    negativeListener: (() -> Unit)? = null,
    cancellable: Boolean = true,
) {
    // The plain message is wrapped as a SpannableString with no spans. Every other argument passes
    // straight through to DialogHelper. Positive button text is never null and defaults to
    // Banana.strings.Ok. Neutral and negative texts, the title and all listeners default to null.
    // The dialog is cancellable unless told otherwise.
    showDialog(
        context = this,
        message = SpannableString(message),
        title = title,
        positiveButtonText = positiveButtonText,
        neutralButtonText = neutralButtonText,
        negativeButtonText = negativeButtonText,
        dialogStyle = dialogStyle,
        positiveListener = positiveListener,
        neutralListener = neutralListener,
        negativeListener = negativeListener,
        cancellable = cancellable
    )
}
