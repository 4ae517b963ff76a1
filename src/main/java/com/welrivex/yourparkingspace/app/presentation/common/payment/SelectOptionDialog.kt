/*
 * Shows a bottom sheet listing the options passed in through navigation arguments, and reports the
 * user's choice back as a fragment result. The view model keeps the list and the selection. Its
 * LiveData drives the adapter and the divider style. Tapping a row records the selection,
 * dismisses the sheet and posts the option under the request and result keys of the argument's
 * Type. The add button posts its own result and then navigates to an add screen for payment or
 * vehicle types. The factory must be injected in onAttach before the view model is first used, and
 * setupUi must run before the observer is registered.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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

class SelectOptionDialog : BottomSheetDialogFragment() {

    private val args by navArgs<SelectOptionDialogArgs>()

    private val binding by ViewBinding(SelectOptionDialogBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in onViewCreated, so viewModelFactory must already be
     * injected by onAttach.
     */
    private val viewModel: SelectOptionViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Assigned in setupUi; the observer in observeViewModel reads it, so setupUi has to run first
     * or the lateinit access throws.
     */
    private lateinit var optionsAdapter: SelectOptionAdapter

    private val addButtonText: String
        get() = when (args.type) {
            // The payment label depends on the login flag; other types get an empty label because
            // their button is hidden.
            Type.PAYMENT -> if (args.isLoggedIn) getString(R.string.add_new_payment_button_label)
            else getString(R.string.add_new_payment_button_express_label)
            Type.VEHICLE -> getString(R.string.add_new_vehicle_button_label)
            else -> ""
        }

    private val title
        get() = when (args.type) {
            Type.PAYMENT -> getString(R.string.select_payment_title)
            Type.VEHICLE -> getString(R.string.select_vehicle_title)
            Type.REFERRAL_CODE -> getString(R.string.select_code_title)
            Type.SEASON_DURATION -> getString(R.string.select_duration_title)
            Type.SITE_ID_DURATION -> getString(R.string.select_site_id_duration_title)
            else -> ""
        }

    private val addButtonIcon: Int
        get() = when (args.type) {
            Type.PAYMENT -> R.drawable.ic_card
            Type.VEHICLE -> R.drawable.ic_nav_drive
            else -> 0
        }

    // True for types that offer an add action; the add button is shown for these
    private val shouldHideAddButton
        get() = args.type !in listOf(Type.SEASON_DURATION, Type.REFERRAL_CODE, Type.SITE_ID_DURATION)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setupUi()

        observeViewModel()

        viewModel.initOptions(args.options.toList())
    }

    fun SelectOptionDialogBinding.setupUi() {
        // Visible only for PAYMENT and VEHICLE, since the getter returns false for the other three
        // types.
        addButton.visibility = if (shouldHideAddButton) View.VISIBLE else View.GONE
        // Each tap records the id in the view model, dismisses the sheet and then posts the
        // option. For VEHICLE, the listener registered for select_vehicle_request_key receives it
        // under selected_vehicle.
        optionsAdapter = SelectOptionAdapter { option ->
            viewModel.selectOption(option.id)
            dismiss()
            setFragmentResult(args.type.requestKey, bundleOf(args.type.resultKey to option))
        }
        optionsRv.adapter = optionsAdapter
        optionsRv.layoutManager = LinearLayoutManager(requireContext())

        titleTv.text = title
        addButton.text = addButtonText
        addButton.setIconResource(addButtonIcon)
        addButton.setOnClickListener {
            // The add-action result is posted before navigating, and carries the Type itself,
            // which is Parcelable, under ADD_BUTTON_TYPE.
            setFragmentResult(ADD_BUTTON_ACTION_REQUEST_KEY, bundleOf(ADD_BUTTON_TYPE to args.type))
            when (args.type) {
                Type.PAYMENT -> {
                    findNavController().navigate(
                        SelectOptionDialogDirections.toAddPaymentMethod(args.isLoggedIn)
                    )
                }
                Type.VEHICLE -> {
                    findNavController().navigate(
                        SelectOptionDialogDirections.toAddNewVehicle(
                            args.popToDestinationId,
                            args.options
                                .mapNotNull { option -> (option as? VehicleOption)?.vehicle }
                                .toTypedArray()
                        )
                    )
                }
                else -> throw Exception("Add operation not supported for this type")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.options.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                binding.divider.setBackgroundResource(
                    if (list.first().isSelected) R.drawable.yps_picker_divider
                    else R.color.neutralE8EFF3
                )
            }
            optionsAdapter.updateList(list)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.select_option_dialog, container)

    /**
     * The enum is parcelled by constant name, so renaming a constant breaks restoring a previously
     * written value.
     */
    @SuppressLint("ParcelCreator")
    enum class Type(val requestKey: String, val resultKey: String) : Parcelable {
        PAYMENT(SELECT_PAYMENT_REQUEST_KEY, SELECTED_METHOD),
        VEHICLE(SELECT_VEHICLE_REQUEST_KEY, SELECTED_VEHICLE),
        REFERRAL_CODE(SELECT_REFERRAL_CODE_REQUEST_KEY, SELECTED_CODE),
        SEASON_DURATION(SELECT_SEASON_DURATION_REQUEST_KEY, SELECTED_DURATION),
        SITE_ID_DURATION(SELECT_SITE_ID_DURATION_REQUEST_KEY, SELECTED_DURATION);

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        // Named CREATOR so the Parcelable machinery finds it. A null string fails the non-null
        // assertion, and an unknown name makes valueOf throw IllegalArgumentException.
        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Type>(size)
        }
    }

    companion object {
        const val SELECT_VEHICLE_REQUEST_KEY = "select_vehicle_request_key"
        const val SELECT_SEASON_DURATION_REQUEST_KEY = "select_duration_request_key"
        const val SELECT_REFERRAL_CODE_REQUEST_KEY = "select_referral_code_request_key"
        const val SELECT_SITE_ID_DURATION_REQUEST_KEY = "select_site_id_duration_request_key"
        const val SELECT_PAYMENT_REQUEST_KEY = "select_payment_request_key"

        const val SELECTED_VEHICLE = "selected_vehicle"
        const val SELECTED_DURATION = "selected_duration"
        const val SELECTED_CODE = "selected_code"
        const val SELECTED_METHOD = "selected_payment_method"

        /**
         * Bundle key for the Type in the add-action result sent under
         * ADD_BUTTON_ACTION_REQUEST_KEY.
         */
        const val ADD_BUTTON_TYPE = "add_button_type"
        const val ADD_BUTTON_ACTION_REQUEST_KEY = "add_button_action_request_key"
    }
}
