/*
 * Shows a Material alert dialog with the given style, message and cancellable flag. The positive
 * button is always added, while the title and the negative and neutral buttons are added only when
 * their resource ids are non-null.
 */
package unnamed

import android.content.Context
import android.text.Spanned
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds and shows a dialog. A button whose listener is null simply dismisses the dialog.
 */
fun showDialog(
    context: Context,
    message: Spanned,
    title: Int?,
    positiveButtonText: Int,
    neutralButtonText: Int?,
    negativeButtonText: Int?,
    dialogStyle: Int,
    positiveListener: (() -> Unit)?,
    neutralListener: (() -> Unit)?,
    negativeListener: (() -> Unit)?,
    cancellable: Boolean,
) {
    // invoke() returns Unit, which is never null, so dismiss() runs only when the listener is
    // null.
    val builder = MaterialAlertDialogBuilder(context, dialogStyle)
        .setCancelable(cancellable)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ -> positiveListener?.invoke() ?: dialog.dismiss() }
    if (negativeButtonText != null) {
        // A negative listener given without negativeButtonText is never attached.
        builder.setNegativeButton(negativeButtonText) { dialog, _ -> negativeListener?.invoke() ?: dialog.dismiss() }
    }
    if (neutralButtonText != null) {
        builder.setNeutralButton(neutralButtonText) { dialog, _ -> neutralListener?.invoke() ?: dialog.dismiss() }
    }
    if (title != null) {
        builder.setTitle(title)
    }
    builder.show()
}
