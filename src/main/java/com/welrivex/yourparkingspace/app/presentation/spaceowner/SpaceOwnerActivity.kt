/*
 * Hosts the space-owner screen. Dependencies are injected, then view-model events are collected
 * while the activity is started. Each event is handled and then consumed. Close finishes the task.
 * Authenticate navigates to an authentication destination and waits for a fragment result keyed
 * "REQUEST_AUTHENTICATE", refreshing the view model on success. The view model is also refreshed
 * on each resume, and the Flutter engine comes from a shared engine group keyed by the screen's
 * route.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import io.flutter.embedding.engine.FlutterEngine
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.FlutterEngineGroupHolder
import unnamed.Injector
import unnamed.NavActionIds
import unnamed.NavGraphIds
import unnamed.ScreenType

class SpaceOwnerActivity : BaseActivity() {

    override val routeName: String
        get() = ScreenType.SPACE_OWNER.route()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<SpaceOwnerViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is already set when the lazy
        // viewModels delegate first reads it.
        Injector.inject(this).inject(this)
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and restarts on return, so
            // events are handled only while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::handleEvents)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun handleEvents(event: SpaceOwnerViewModel.Event) {
        when (event) {
            SpaceOwnerViewModel.Event.Close -> finishAndRemoveTask()
            SpaceOwnerViewModel.Event.Authenticate -> authenticate()
        }
        // Every event is consumed after handling, whatever its kind.
        viewModel.consumeEvent()
    }

    // Opens the authentication screen and suspends until it reports a result.
    private fun authenticate() {
        lifecycleScope.launch {
            val navHost = navHostFragment()
            val onAuthenticated: (() -> Unit)? = { viewModel.refresh() }
            val popOnFailure = false
            // Clearing a stale result first keeps the new listener from firing at once with a
            // leftover value from an earlier attempt.
            navHost.clearFragmentResult("REQUEST_AUTHENTICATE")
            // Captured before navigating so a success can pop back to this destination, which
            // stays on the stack because inclusive is false.
            val startDestinationId = navHost.findNavController().currentDestination!!.id
            val result = CompletableDeferred<Boolean>()
            navHost.findNavController().navigate(NavGraphIds.actionAuthenticate)
            navHost.setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                navHost.clearFragmentResultListener("REQUEST_AUTHENTICATE")
                val authenticated = bundle.getBoolean("AUTHENTICATED", false)
                if (authenticated) {
                    navHost.findNavController().popBackStack(startDestinationId, false)
                    onAuthenticated?.invoke()
                } else if (popOnFailure) {
                    navHost.findNavController().popBackStack(startDestinationId, true)
                }
                result.complete(authenticated)
            }
            // The wait suspends only this launched coroutine, and it is cancelled along with
            // lifecycleScope if the activity is destroyed.
            result.await()
        }
    }

    private fun navHostFragment(): NavHostFragment {
        val id = NavActionIds.navHostId
        // The cast throws if the fragment at this id is missing or is not a NavHostFragment.
        return supportFragmentManager.findFragmentById(id) as NavHostFragment
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? =
        FlutterEngineGroupHolder.getInstance().get(ScreenType.SPACE_OWNER.route())

    companion object {
        fun createIntent(context: Context) = Intent(context, SpaceOwnerActivity::class.java)
    }
}
