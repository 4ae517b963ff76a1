/*
 * Shows a bottom sheet that lists selection options, built from the argument bundle that
 * createInstance fills with an option list and a SelectOptionDialog.Type. Once the view exists,
 * setupUI reads both arguments lazily and configures the sheet only when both are present. Tapping
 * an option dismisses the sheet and posts that option under the type's own request and result
 * keys. The add button is shown only for VEHICLE and posts the type under a fixed key. The title,
 * button text and icon are each chosen by a when over the type.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.SelectOptionDialogBinding
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class SelectOptionDialogV2 : BottomSheetDialogFragment() {

    private val binding by ViewBinding(SelectOptionDialogBinding::bind)

    private val options: ArrayList<SelectionOption>? by lazy {
        arguments?.getParcelableArrayList(OPTIONS)
    }

    private val type: SelectOptionDialog.Type? by lazy {
        arguments?.getParcelable(TYPE)
    }

    private fun setupAdapter(
        binding: SelectOptionDialogBinding,
        options: List<SelectionOption>,
        type: SelectOptionDialog.Type,
    ) {
        // first() needs at least one option; the sheet background follows only the first option's
        // state, gold when it is selected and white otherwise.
        val backgroundDrawable =
            if (options.first().isSelected) R.drawable.gold_background_22_top_radius else R.drawable.white_background_22_top_radius
        binding.root.setBackgroundResource(backgroundDrawable)

        // The adapter gets its own mutable copy, so changes it makes never reach the argument
        // list.
        val adapter = SelectOptionAdapter(
            options.toMutableList(),
            clickAction = { option ->

                dismiss()
                setFragmentResult(
                    requestKey = type.requestKey,
                    result = Bundle().apply {
                        putParcelable(type.resultKey, option)
                    },
                )
            },
        )

        binding.optionsRv.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupUI(binding: SelectOptionDialogBinding) {
        // If either argument is missing, nothing is bound and the sheet stays unconfigured.
        this.type?.let { type ->
            this.options?.let { options ->
                val showAddButton = shouldShowAddButton(type)
                binding.addButton.visibility = if (showAddButton) View.VISIBLE else View.GONE
                setupAdapter(binding, options, type)
                binding.titleTv.text = getTitle(type)
                binding.addButton.text = getAddButtonText(type)
                binding.addButton.setIconResource(getAddButtonIcon(type))

                // The result carries the type itself, so one listener on the fixed key can tell
                // which dialog asked to add an item.
                binding.addButton.setOnClickListener {
                    setFragmentResult(
                        requestKey = "add_button_action_request_key",
                        result = bundleOf("add_button_type" to type),
                    )
                    dismiss()
                }
            }
        }
    }

    private fun getTitle(type: SelectOptionDialog.Type) = when (type) {
        SelectOptionDialog.Type.PAYMENT -> getString(R.string.select_payment_title)
        SelectOptionDialog.Type.VEHICLE -> getString(R.string.selectOptionDialog_selectAVehicle)
        SelectOptionDialog.Type.REFERRAL_CODE -> getString(R.string.selectOptionDialog_referralCodeTitle)
        SelectOptionDialog.Type.SEASON_DURATION -> getString(R.string.selectOptionDialog_selectParkingDuration)
        SelectOptionDialog.Type.SITE_ID_DURATION -> getString(R.string.selectOptionDialog_selectDateRange)
        SelectOptionDialog.Type.MONTHLY_PLAN -> getString(R.string.selectOptionDialog_selectAMonthlyPlan)
    }

    private fun shouldShowAddButton(type: SelectOptionDialog.Type) = when (type) {
        SelectOptionDialog.Type.PAYMENT -> false
        SelectOptionDialog.Type.VEHICLE -> true
        SelectOptionDialog.Type.REFERRAL_CODE -> false
        SelectOptionDialog.Type.SEASON_DURATION -> false
        SelectOptionDialog.Type.SITE_ID_DURATION -> false
        SelectOptionDialog.Type.MONTHLY_PLAN -> false
    }

    /**
     * The empty text is only a filler, because the button is visible only for VEHICLE.
     */
    private fun getAddButtonText(type: SelectOptionDialog.Type) = when (type) {
        SelectOptionDialog.Type.VEHICLE -> getString(R.string.all_ButtonAnotherVehicle)
        else -> ""
    }

    /**
     * Zero is returned for every type except VEHICLE, whose add button is the only one ever shown.
     */
    private fun getAddButtonIcon(type: SelectOptionDialog.Type) = when (type) {
        SelectOptionDialog.Type.VEHICLE -> R.drawable.ic_car_with_plus_sign
        else -> 0
    }

    /**
     * The superclass builds the dialog, and the extension is then applied to it before it is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setupDialogExpanded() }

    /**
     * The view is inflated by resource ID here, and the binding delegate binds to it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.select_option_dialog, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read only here, after the view exists, because the delegate binds to the
        // fragment's view.
        setupUI(binding)
    }

    companion object {
        const val TAG = "SelectOptionDialog"

        private const val OPTIONS = "select_option_dialog_options"
        private const val TYPE = "select_option_dialog_type"

        fun createInstance(
            options: List<SelectionOption>,
            type: SelectOptionDialog.Type,
        ): SelectOptionDialogV2 = SelectOptionDialogV2().apply {
            arguments = Bundle().apply {
                // A bundle stores only an ArrayList of parcelables, so the list is copied into
                // one.
                putParcelableArrayList(OPTIONS, ArrayList(options))
                putParcelable(TYPE, type)
            }
        }
    }
}
