/*
 * Hosts a Compose screen for configuring a fast-track checkout extra and reports the outcome to
 * the calling fragment through fragment results. Injection happens in onAttach, the view model is
 * configured from navigation arguments in onCreate, and the screen is built in onCreateView. A
 * departure-time picker runs in the child fragment manager, and its result comes back through the
 * listener registered in onViewCreated. Adding to the booking or confirming the cancel dialog each
 * posts a result under its own key and then navigates up.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import java.util.Date
import javax.inject.Inject
import unnamed.ConfigureFastTrackArgs
import unnamed.DateTimePickerBottomSheet
import unnamed.FastTrackQuotesViewModel
import unnamed.StringResources
import unnamed.addMillis
import unnamed.ConfigureFastTrackScreen
import unnamed.appComponent
import unnamed.showTextDialog

class ConfigureFastTrackFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: FastTrackQuotesViewModel by viewModels { viewModelFactory }

    private val navigationArgs: ConfigureFastTrackArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the viewModel delegate is first read, because that delegate uses
        // viewModelFactory; onAttach runs before onCreate.
        appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = navigationArgs

        // A null productLinks array becomes an empty list, so the view model always receives a
        // non-null list.
        viewModel.configure(
            configuration = args.configuration,
            productLinks = args.productLinks?.toList() ?: listOf()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it is released
        // when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ConfigureFastTrackScreen(
                viewModel = viewModel,
                locale = navigationArgs.configuration.locale,
                onBackClick = { findNavController().navigateUp() },
                onTimePickerClick = { showDateTimePicker(it.time) },
                onAddToBookingClick = { returnResult(it) },
                onCancelClick = ::showCancelDialog
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerDatePickerListener()
    }

    private fun registerDatePickerListener() {
        // Uses childFragmentManager because the picker is shown there, and the request key must
        // match the one passed to create. Scoping to viewLifecycleOwner removes the listener when
        // the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "fast_track_date_picker_request_key",
            viewLifecycleOwner
        ) { _, bundle: Bundle ->
            val depDate = Date(bundle.getLong("selected_time"))
            // Bundle.getLong returns 0 when "selected_time" is absent, so a missing value becomes
            // the epoch date.
            viewModel.setDepartureDate(depDate)
        }
    }

    private fun showDateTimePicker(currentPickUpTime: Long) {
        val now = Date()
        // 180 days ahead
        val maxDate = now.addMillis(15_552_000_000L)
        // The picker opens at the current pick-up time. Because minTime is now, times in the past
        // cannot be picked.
        DateTimePickerBottomSheet
            .create(
                "fast_track_date_picker_request_key",
                isHourly = false,
                time = currentPickUpTime,
                minTime = now.time,
                maxTime = maxDate.time,
                title = getString(StringResources.pickUpTimePickerTitle),
            )
            .show(childFragmentManager, "DateTimePicker")
    }

    private fun showCancelDialog() {
        showTextDialog(
            message = getString(StringResources.skipDialogTitle),
            positiveButtonText = StringResources.skipDialogPositive,
            negativeButtonText = StringResources.skipDialogNegative,
            positiveListener = {
                setFragmentResult(CANCELLED_REQUEST_KEY, Bundle())
                findNavController().navigateUp()
            }
        )
    }

    private fun returnResult(
        fastTrackConfiguration: ProductConfiguration.FastTrackConfiguration
    ) {
        // The caller reads the parcelable with RESULT_CONFIGURATION_BUNDLE_KEY. The result is set
        // before navigateUp, so the previous destination can receive it once it is active again.
        setFragmentResult(
            RESULT_REQUEST_KEY,
            Bundle().apply { putParcelable(RESULT_CONFIGURATION_BUNDLE_KEY, fastTrackConfiguration) }
        )
        findNavController().navigateUp()
    }

    companion object {
        const val RESULT_REQUEST_KEY = "configure_product_request_key"

        const val CANCELLED_REQUEST_KEY = "configure_product_skip_request_key"

        const val RESULT_CONFIGURATION_BUNDLE_KEY = "product_configuration_result"
    }
}
