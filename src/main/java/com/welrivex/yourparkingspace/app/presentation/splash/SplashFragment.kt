/*
 * Hosts the splash screen. On attach it gets its view model by injection and starts the app
 * version check. It draws SplashScreen in Compose. It turns each splash event from the view
 * model's LiveData into a navigation action. Events are observed with the view lifecycle, so
 * navigation only runs while the view exists.
 */
package com.welrivex.yourparkingspace.app.presentation.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import unnamed.Injector

class SplashFragment : Fragment() {

    @Inject
    lateinit var viewModel: SplashViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because viewModel is lateinit and reading it before it is set
        // throws.
        Injector.of(this).inject(this)
        // LiveData keeps the latest value, so an UpdateRequired posted here still reaches the
        // observer added later in onViewCreated.
        viewModel.checkAppVersion()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SplashScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { event ->
            navigateForEvent(event)
        }
    }

    fun navigateForEvent(event: SplashViewModel.SplashEvent) {
        // The when over the sealed class is exhaustive, so a new event fails to compile until it
        // gets an action here.
        val action = when (event) {
            SplashViewModel.SplashEvent.Authenticated -> SplashNavigation.authenticatedAction()
            SplashViewModel.SplashEvent.NotAuthenticated -> SplashNavigation.notAuthenticatedAction()
            SplashViewModel.SplashEvent.UpdateRequired -> SplashNavigation.updateRequiredAction()
            SplashViewModel.SplashEvent.OnboardingRequired -> SplashNavigation.onboardingAction()
        }

        findNavController().navigate(action)
    }
}
