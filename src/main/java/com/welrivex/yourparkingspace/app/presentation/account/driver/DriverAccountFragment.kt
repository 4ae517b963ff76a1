/*
 * Shows the driver account screen by embedding a cached Flutter engine in a child container, and
 * acts on one-shot events from the view model. onCreate injects dependencies, collects events
 * while the fragment is at least STARTED, and adds the Flutter fragment. Each event is dispatched,
 * then cleared. Authentication navigates to a separate graph and waits for its fragment result.
 */
package com.welrivex.yourparkingspace.app.presentation.account.driver

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import unnamed.BottomNavVisible
import unnamed.EngineId

@BottomNavVisible
class DriverAccountFragment : Fragment(R.layout.driver_account_fragment) {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	/**
	 * Created lazily through the injected factory, so injection must happen before the first
	 * access; onAttach runs before onCreate's collector reads it.
	 */
	val viewModel: DriverAccountViewModel by viewModels { viewModelFactory }

	private fun authenticate() {
		lifecycleScope.launch {
			val fragment = this@DriverAccountFragment
			val onAuthenticated: (() -> Unit)? = { viewModel.syncAuthState() }
			val cancellable = false
			// Drops any earlier listener so repeated Authenticate events don't leave several
			// listeners for the same key.
			fragment.clearFragmentResultListener("REQUEST_AUTHENTICATE")
			// Remember where to return to once the authentication screen reports back
			val section = fragment.findNavController().currentDestination!!.id
			val deferred = CompletableDeferred<Boolean>()
			fragment.findNavController().navigate(R.id.authentication_graph)
			fragment.setFragmentResultListener("REQUEST_AUTHENTICATE") { _, result ->
				fragment.clearFragmentResult("REQUEST_AUTHENTICATE")
				val isAuthenticated = result.getBoolean("AUTHENTICATED", false)
				if (isAuthenticated) {
					// Passing false pops the authentication destinations above section but keeps
					// section itself on the stack.
					fragment.findNavController().popBackStack(section, false)
					onAuthenticated?.invoke()
				} else if (cancellable) {
					fragment.findNavController().popBackStack(section, true)
				}
				// Completes on both outcomes, which lets the await below return.
				deferred.complete(isAuthenticated)
			}
			deferred.await()
		}
	}

	private fun openSpaceOwnerScreen() {
		startActivity(SpaceOwnerActivity.createIntent(requireContext()))
	}

	private fun handleEvents(event: DriverAccountViewModel.DriverAccountEvent) {
		when (event) {
			DriverAccountViewModel.DriverAccountEvent.SwitchToSpaceOwner -> openSpaceOwnerScreen()
			DriverAccountViewModel.DriverAccountEvent.Authenticate -> authenticate()
			is DriverAccountViewModel.DriverAccountEvent.UpdateBottomNavBar -> {
				val bundle = Bundle().apply {
					putBoolean("result_key_show_bottom_nav_bar", event.show)
				}
				setFragmentResult("show_bottom_nav_bar_request", bundle)
			}
			else -> Unit
		}
		// Runs after every event, unknown ones included, so a restarted collector doesn't handle
		// the same event twice.
		viewModel.clearEvent()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		appComponent.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		appComponent.inject(this)
		super.onCreate(savedInstanceState)
		lifecycleScope.launch {
			// Collection stops below STARTED and restarts on return, so navigation only happens
			// while the fragment is visible.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.observeEvents().collect { event ->
					// Null is the cleared state between events.
					event?.let { handleEvents(it) }
				}
			}
		}
		// This looks up an engine already cached under this id; it does not create one.
		val fragment = FlutterFragment.withCachedEngine(EngineId.DRIVER_ACCOUNT.value())
			.renderMode(RenderMode.texture)
			.build<FlutterFragment>()
		val transaction = childFragmentManager.beginTransaction()
		transaction.replace(R.id.driverAccountFragmentContainerView, fragment).commit()
	}

	override fun onResume() {
		super.onResume()
		// Re-reads the auth state each time the screen returns, for example after authentication
		// or the space owner activity.
		viewModel.syncAuthState()
	}
}
