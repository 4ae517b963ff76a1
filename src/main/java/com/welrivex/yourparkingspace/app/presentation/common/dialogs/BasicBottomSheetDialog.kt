/*
 * Shows a bottom sheet built from a BasicBottomSheetParams kept in the fragment arguments:
 * createInstance stores it, the lazy params property reads it back, and onViewCreated copies it
 * into the views, with the cancel button dismissing the sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.LayoutBasicBottomSheetBinding
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class BasicBottomSheetDialog : BottomSheetDialogFragment() {

    private val binding: LayoutBasicBottomSheetBinding by ViewBinding(LayoutBasicBottomSheetBinding::bind)

    /**
     * Read once, on first access. It is null when there are no arguments or no value under PARAMS,
     * and then onViewCreated leaves the layout unchanged.
     */
    private val params: BasicBottomSheetParams? by lazy {
        arguments?.getParcelable(PARAMS)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applied before the dialog is returned, so it takes effect before the sheet is first
        // shown.
        dialog.setupDialogExpanded()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_basic_bottom_sheet, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        params?.run {
            // Icon and title are only shown when a non-blank title is provided
            binding.iconView.visibility = if (title.isNullOrBlank().not()) View.VISIBLE else View.GONE
            binding.titleTv.visibility = if (title.isNullOrBlank().not()) View.VISIBLE else View.GONE
            binding.titleTv.text = title.orEmpty()
            // titleTextColor and descriptionTextColor are color resource ids resolved with
            // getColor, not color values.
            binding.titleTv.setTextColor(requireContext().getColor(titleTextColor))

            // The icon resource is set even when the icon is hidden because the title is blank.
            binding.iconView.setImageResource(titleIcon)

            binding.subTitleTv.text = description
            binding.subTitleTv.setTextColor(requireContext().getColor(descriptionTextColor))

            binding.cancel.setOnClickListener {
                // Dismisses even after the host state has been saved, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    companion object {
        private const val PARAMS = "basic_bottom_sheet_dialog_params"
        const val TAG = "BasicBottomSheetDialog"

        /**
         * Passing params through the arguments bundle lets the framework restore them when the
         * fragment is recreated.
         */
        fun createInstance(params: BasicBottomSheetParams) =
            BasicBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMS, params)
                }
            }
    }
}
