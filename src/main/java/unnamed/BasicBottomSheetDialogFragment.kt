/*
 * Shows a bottom sheet with an optional title and icon, a description and a dismiss button, all
 * taken from a parcelable read from the fragment arguments. newInstance stores the params under a
 * fixed key. The lazy params property reads them back under the same key, and onViewCreated binds
 * them to the layout. The dialog is returned from onCreateDialog only after withAutofillIgnored
 * has been applied to it.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.databinding.LayoutBasicBottomSheetBinding

class BasicBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.GreenBottomSheetDialogTheme

    private val binding by FragmentViewBindingDelegate { LayoutBasicBottomSheetBinding.bind(it) }
    /**
     * Resolved once, on first access. It is null when there are no arguments or no value under the
     * key, and then onViewCreated leaves the inflated layout unchanged.
     */
    private val params: BasicBottomSheetParams? by lazy {
        arguments?.getParcelable(
            "basic_bottom_sheet_dialog_params"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val superDialog = super.onCreateDialog(savedInstanceState)
        superDialog.withAutofillIgnored()
        return superDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_basic_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        params?.let {
            binding.run {
                // The icon follows the title's visibility, so a title of "  " hides both of them,
                // even though a titleIcon is still set.
                iconView.visibility = if (!it.title.isNullOrBlank()) View.VISIBLE else View.GONE
                titleTv.visibility = if (!it.title.isNullOrBlank()) View.VISIBLE else View.GONE
                titleTv.text = it.title ?: ""
                titleTv.setTextColor(requireContext().getColor(it.titleTextColor))
                iconView.setImageResource(it.titleIcon)
                description.text = it.description
                description.setTextColor(requireContext().getColor(it.descriptionTextColor))
                // Dismisses without failing even if the fragment state has already been saved.
                dismissButton.setOnClickListener { dismissAllowingStateLoss() }
            }
        }
    }

    companion object {
        fun newInstance(
            params: BasicBottomSheetParams
        ) = BasicBottomSheetDialogFragment().apply {
            Bundle().apply {
                // This key must match the one read in params, or params resolves to null.
                putParcelable("basic_bottom_sheet_dialog_params", params)
            }.also {
                arguments = it
            }
        }
    }

}
