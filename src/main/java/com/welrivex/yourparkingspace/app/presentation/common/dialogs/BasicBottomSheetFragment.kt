/*
 * Shows a bottom sheet whose title, icon, description and text colors all come from a
 * BasicBottomSheetParams passed in the navigation arguments. The dialog gets its theme from
 * getTheme and is built by onCreateDialog. onCreateView inflates the layout. Only once that view
 * exists does onViewCreated bind it and fill it from the params. The cancel button is the only
 * control wired up, and it dismisses the sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.LayoutBasicBottomSheetBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class BasicBottomSheetFragment: BottomSheetDialogFragment() {

    /**
     * The binding is built from the view that onCreateView returned, so it is read only from
     * onViewCreated onward.
     */
    private val binding: LayoutBasicBottomSheetBinding by ViewBinding(LayoutBasicBottomSheetBinding::bind)

    /**
     * Despite its name, this holds the navigation arguments and is resolved lazily on first
     * access.
     */
    private val viewModel: BasicBottomSheetFragmentArgs by navArgs()

    override fun getTheme(): Int = R.style.BasicBottomSheetTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { setupDialogExpanded() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_basic_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindContent(binding)
    }

    private fun onCloseClicked(view: View) {
        // Dismissing while allowing state loss avoids an exception if the click lands after the
        // host's state is saved.
        dismissAllowingStateLoss()
    }

    private fun bindContent(binding: LayoutBasicBottomSheetBinding) {
        val params = viewModel.params
        binding.titleTv.text = params.title
        // getColor expects a color resource id, so titleTextColor must be an R.color value and not
        // an already resolved color int.
        binding.titleTv.setTextColor(requireContext().getColor(params.titleTextColor))
        binding.iconView.setImageResource(params.titleIcon)
        binding.subTitleTv.text = params.description
        binding.subTitleTv.setTextColor(requireContext().getColor(params.descriptionTextColor))
        binding.cancel.setOnClickListener { onCloseClicked(it) }
    }
}
