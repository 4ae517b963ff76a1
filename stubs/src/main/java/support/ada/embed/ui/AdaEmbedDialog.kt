// Stand-in for the Ada embed SDK's chat dialog (support.ada.embed, served by no registry): a plain
// dialog fragment that takes its settings from the "ARGUMENT_SETTINGS" argument and shows the
// chat handle, as no chat service can be reached here.
package support.ada.embed.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import support.ada.embed.widget.AdaEmbedView

class AdaEmbedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val settings = arguments?.getParcelable<AdaEmbedView.Settings>("ARGUMENT_SETTINGS")
        return AlertDialog.Builder(requireContext())
            .setMessage(settings?.handle ?: "")
            .create()
    }

    companion object {
        const val TAG = "AdaEmbedDialog"
    }
}
