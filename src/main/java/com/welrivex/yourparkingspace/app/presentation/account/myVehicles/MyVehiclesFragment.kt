/*
 * Shows the user's vehicles on a Compose screen inside a fragment layout, with a toolbar that
 * navigates up. The view model comes from an injected factory and is handed to the MyVehicles
 * composable. The list is fetched when onAuthenticated is called, and again when a fragment result
 * asks for a refresh. Clicks in the list open vehicle details or the add-vehicle screen. Injection
 * in onAttach has to happen before the view model or the review requester is first used.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.MyVehiclesFragmentBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.app.presentation.common.AuthFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import javax.inject.Inject

class MyVehiclesFragment : AuthFragment(R.layout.my_vehicles_fragment) {
    @Inject
    lateinit var reviewRequester: AppReviewRequester

    /**
     * The factory is read lazily on first access, so this depends on injection in onAttach having
     * already run.
     */
    override val viewModel: MyVehiclesViewModel by viewModels {
        viewModelFactory
    }

    private val binding: MyVehiclesFragmentBinding by ViewBinding(MyVehiclesFragmentBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated and fills reviewRequester and viewModelFactory, which the
        // later code reads.
        getAppComponent(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            setupUI(this)
            setFragmentResultListener("refresh_vehicle_list") { _, bundle ->
                val result = bundle.getBoolean("should_refresh", false)
                if (result) {
                    // When the flag is true, this may ask for an app review under the
                    // "review_action_vehicle_added" action and then reloads the list.
                    reviewRequester.requestReviewIfApplicable(
                        requireActivity(),
                        "review_action_vehicle_added"
                    )
                    viewModel.fetchUserVehicles()
                }
            }
            setFragmentResultListener("add_vehicle_request_key") { _, _ -> }
        }
    }

    override fun onAuthenticated() {
        viewModel.fetchUserVehicles()
    }

    private fun setupUI(binding: MyVehiclesFragmentBinding) {
        with(binding) {
            with(myVehiclesToolbar) {
                applyInsets(true)
                setNavigationOnClickListener { findNavController().navigateUp() }
            }
            with(composeView) {
                // Ties the composition to the view's lifecycle, so it is disposed when the
                // fragment's view is destroyed, not when the fragment itself is.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MyVehicles(
                        viewModel = viewModel,
                        onVehicleClicked = {
                            findNavController().navigate(MyVehiclesFragmentDirections.toVehicleDetails(it))
                        },
                        onAddNewVehicleClicked = {
                            findNavController().navigate(
                                MyVehiclesFragmentDirections.toAddNewVehicle(R.id.myVehiclesFragment, it)
                            )
                        }
                    )
                }
            }
        }
    }
}
