/*
 * Supplies a loading dialog that the user cannot cancel, shown in a transparent window with no
 * dimming. Its progress indicator is styled from the given UiCustomization each time the dialog
 * starts.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND

class DialogHost(
    private val context: Context,
    private val uiCustomization: UiCustomization,
) {
    /**
     * Each call returns a new dialog, which the caller must show and dismiss.
     */
    fun createDialog(): Dialog = LoadingDialog(context, uiCustomization)

    class LoadingDialog(
        context: Context,
        private val uiCustomization: UiCustomization
    ) : Dialog(context) {

        // The binding is inflated on the first onStart and reused on later starts.
        private val binding by lazy { ProgressDialogBinding.inflate(layoutInflater) }

        init {
            // The user cannot cancel the dialog, so it closes only through code calling dismiss or
            // hide.
            setCancelable(false)

            window?.clearFlags(FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        override fun onStart() {
            super.onStart()

            setContentView(binding.root)
            val progressIndicator = binding.progressBar
            ProgressIndicatorStyler.style(progressIndicator, uiCustomization)
        }
    }

}
