package unnamed

import android.content.Context
import android.text.Spanned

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
    // When a listener is given, the button lambda never calls dismiss: invoke returns Unit, so the
    // elvis branch is skipped.
    val builder = Mk1(context, dialogStyle)
        .d(cancellable)
        .h(message)
        .m(positiveButtonText) { dialog, _ -> positiveListener?.invoke() ?: dialog.dismiss() }
    // The negative button, neutral button and title are added only when their resource is
    // non-null.
    if (negativeButtonText != null) {
        builder.i(negativeButtonText) { dialog, _ -> negativeListener?.invoke() ?: dialog.dismiss() }
    }
    if (neutralButtonText != null) {
        builder.B(neutralButtonText) { dialog, _ -> neutralListener?.invoke() ?: dialog.dismiss() }
    }
    if (title != null) {
        builder.o(title)
    }
    builder.q()
}
