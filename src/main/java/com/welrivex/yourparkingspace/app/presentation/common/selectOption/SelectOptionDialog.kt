/*
 * Shows a bottom-sheet list of options of one kind, chosen by the navigation argument type, and
 * reports the user's pick back through the fragment result API. Options from the navigation
 * arguments go to SelectOptionViewModel, whose observed list drives the adapter and the sheet
 * background. Tapping an option records it in the view model, dismisses the sheet and posts the
 * option under the request and result keys of the type. For vehicles, an add button also posts an
 * action result and navigates to the add-vehicle screen. Injection in onAttach must run before the
 * view model is first read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.SelectOptionDialogBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class SelectOptionDialog : BottomSheetDialogFragment() {
    companion object {
        // Possible results
        const val SELECTED_VEHICLE = "selected_vehicle"
        const val SELECTED_DURATION = "selected_duration"
        const val SELECTED_CODE = "selected_code"
        const val SELECTED_MONTHLY_PLAN = "selected_monthly_plan"
        const val SELECTED_METHOD = "selected_payment_method"

        // Result request keys
        const val SELECT_VEHICLE_REQUEST_KEY = "select_vehicle_request_key"
        const val SELECT_SEASON_DURATION_REQUEST_KEY = "select_duration_request_key"
        const val SELECT_SITE_ID_DURATION_REQUEST_KEY = "select_site_id_duration_request_key"
        const val SELECT_REFERRAL_CODE_REQUEST_KEY = "select_referral_code_request_key"
        const val SELECT_MONTHLY_PLAN_REQUEST_KEY = "select_monthly_plan_request_key"
        const val SELECT_PAYMENT_REQUEST_KEY = "select_payment_request_key"

        const val ADD_BUTTON_TYPE = "add_button_type"

        // Action requests keys
        const val ADD_BUTTON_ACTION_REQUEST_KEY = "add_button_action_request_key"
    }

    /**
     * Each type pairs the request key that listeners register for with the bundle key that holds
     * the selected option. SEASON_DURATION and SITE_ID_DURATION share a result key, so only their
     * request keys tell them apart.
     */
    @Parcelize
    enum class Type(val requestKey: String, val resultKey: String) : Parcelable {
        PAYMENT(SELECT_PAYMENT_REQUEST_KEY, SELECTED_METHOD),
        VEHICLE(SELECT_VEHICLE_REQUEST_KEY, SELECTED_VEHICLE),
        REFERRAL_CODE(SELECT_REFERRAL_CODE_REQUEST_KEY, SELECTED_CODE),
        SEASON_DURATION(SELECT_SEASON_DURATION_REQUEST_KEY, SELECTED_DURATION),
        SITE_ID_DURATION(SELECT_SITE_ID_DURATION_REQUEST_KEY, SELECTED_DURATION),
        MONTHLY_PLAN(SELECT_MONTHLY_PLAN_REQUEST_KEY, SELECTED_MONTHLY_PLAN),
    }

    private val binding by ViewBinding(SelectOptionDialogBinding::bind)

    private val args by navArgs<SelectOptionDialogArgs>()

    /**
     * The view model is lazy, so viewModelFactory is only read on first use in onViewCreated,
     * after onAttach has injected it.
     */
    private val viewModel: SelectOptionViewModel by viewModels { viewModelFactory }
    private lateinit var optionsAdapter: SelectOptionAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Icon resource for the add button, which is 0 for every type except VEHICLE.
     */
    private val addButtonIcon get() = when (args.type) {
        Type.VEHICLE -> R.drawable.ic_icons8_plus_math_black_car
        else -> 0
    }

    private val addButtonText get() = when (args.type) {
        Type.VEHICLE -> getString(R.string.title_add_new_vehicle)
        else -> ""
    }

    /**
     * PAYMENT falls to the else branch and gets an empty title.
     */
    private val title get() = when (args.type) {
        Type.VEHICLE -> getString(R.string.title_vehicle_details)
        Type.REFERRAL_CODE -> getString(R.string.registration_referral_code_label)
        Type.SEASON_DURATION -> getString(R.string.season_ticket_payment_duration_title)
        Type.SITE_ID_DURATION -> getString(R.string.register_site_id_payment_duration_title)
        Type.MONTHLY_PLAN -> getString(R.string.monthly_membership_plan)
        else -> ""
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setupDialogExpanded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_option_dialog, container)
    }

    /**
     * The observer is attached before initOptions, so the first list the view model publishes
     * reaches the adapter that setupUi has already created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi(binding)
        observeViewModel()
        viewModel.initOptions(args.options.toList())
    }

    private fun setupUi(binding: SelectOptionDialogBinding) {
        // shouldHideAddButton is true for a type outside its list, so across the six types the
        // button is shown only for VEHICLE.
        binding.addButton.visibility = when {
            shouldHideAddButton() -> View.VISIBLE
            else -> View.GONE
        }

        // On selection the view model is updated first, then the sheet is dismissed, then the
        // option is posted as a Parcelable under the type's request and result keys.
        optionsAdapter = SelectOptionAdapter { option ->
            viewModel.selectOption(option.id)

            dismiss()

            setFragmentResult(args.type.requestKey, Bundle().apply {
                putParcelable(args.type.resultKey, option)
            })
        }

        binding.optionsRv.adapter = optionsAdapter
        binding.optionsRv.layoutManager = LinearLayoutManager(requireContext())

        binding.titleTv.text = title

        binding.addButton.text = addButtonText
        binding.addButton.setIconResource(addButtonIcon)
        binding.addButton.setOnClickListener {
            // The listener first posts the type under ADD_BUTTON_TYPE so a caller can react, and
            // only then navigates.
            val bundle = Bundle()

            bundle.putParcelable(ADD_BUTTON_TYPE, args.type)

            setFragmentResult(ADD_BUTTON_ACTION_REQUEST_KEY, bundle)

            when (args.type) {
                // Passes the pop-to destination through, along with only the vehicles wrapped by
                // VehicleOption entries; mapNotNull drops options of any other class.
                Type.VEHICLE -> findNavController().navigate(
                    SelectOptionDialogDirections.toAddNewVehicle(args.popToDestinationId, args.options.mapNotNull { (it as? VehicleOption)?.vehicle }.toTypedArray())
                )
                else ->  throw Exception("Add operation not supported for this type")
            }
        }
    }

    /**
     * Returns true when the type is not one of the five listed, which among the current types
     * means only VEHICLE.
     */
    private fun shouldHideAddButton(): Boolean {
        return !listOf(
            Type.PAYMENT,
            Type.SEASON_DURATION,
            Type.REFERRAL_CODE,
            Type.SITE_ID_DURATION,
            Type.MONTHLY_PLAN,
        ).contains(args.type)
    }

    private fun observeViewModel() {
        viewModel.options.observe(viewLifecycleOwner) {
            // An empty list leaves the background as it was. Otherwise only the first option's
            // selection state decides it: if the first option is selected, the sheet gets
            // background_card, and if not, background_surface.
            if (it.isNotEmpty()) {
                binding.root.setBackgroundResource(
                    if (it.first().isSelected) {
                        R.drawable.background_card
                    } else {
                        R.drawable.background_surface
                    }
                )
            }

            // The adapter receives every emission, including empty lists.
            optionsAdapter.updateList(it)
        }
    }
}
