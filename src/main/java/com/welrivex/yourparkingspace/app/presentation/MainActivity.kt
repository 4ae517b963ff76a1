/*
 * Hosts the navigation host fragment, the bottom navigation view and a Compose tooltip overlay,
 * and routes events between them and MainViewModel. Collectors started during construction handle
 * the view model's deep-link, in-app and app-wide event flows. One more collector watches the back
 * stack to record whether the splash was left or onboarding was reached. onCreate injects
 * dependencies, registers OneSignal listeners and hands any launch URI to the view model before
 * super.onCreate, while onResume and onPause add and remove the fragment listeners that keep
 * nav-bar visibility and the loading flag in step with the current screen. Deep links that need
 * the home screen wait on the back-stack flow before navigating, and the install referrer is read
 * on a background thread until a preference flag records a successful read.
 */
package com.welrivex.yourparkingspace.app.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.App
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.di.AppComponent
import com.welrivex.yourparkingspace.app.di.DaggerAppComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.home.HomeNavigationView
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment
import com.welrivex.yourparkingspace.app.presentation.park.ParkFragment
import com.welrivex.yourparkingspace.app.presentation.splash.SplashFragmentDirections
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.onesignal.OneSignal
import com.onesignal.inAppMessages.IInAppMessageClickEvent
import com.onesignal.inAppMessages.IInAppMessageClickListener
import com.onesignal.inAppMessages.IInAppMessageDidDismissEvent
import com.onesignal.inAppMessages.IInAppMessageDidDisplayEvent
import com.onesignal.inAppMessages.IInAppMessageLifecycleListener
import com.onesignal.inAppMessages.IInAppMessageWillDismissEvent
import com.onesignal.inAppMessages.IInAppMessageWillDisplayEvent
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.reflect.full.findAnnotation
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AbandonedCartManager
import unnamed.AppClock
import unnamed.BottomNavVisible
import unnamed.InstallReferrerReceiver
import unnamed.TooltipCard
import unnamed.addMillis
import unnamed.applyInsets
import unnamed.showDialog

@Suppress("TooManyFunctions")
class MainActivity : AppCompatActivity(R.layout.activity_main) {
    /**
     * The factory is the injected viewModelFactory, so the view model must not be touched before
     * appComponent.inject(this) runs in onCreate.
     */
    private val viewModel: MainViewModel by viewModels { viewModelFactory }

    /**
     * Built lazily on first access from the App's core component; the cast requires the
     * application class to be App.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder().coreComponent((application as App).coreComponent).build()
    }

    init {
        // launchWhenStarted pauses each collector while the activity is below STARTED, so the
        // handlers only navigate or show dialogs while the activity is visible.
        lifecycleScope.launchWhenStarted { viewModel.deepLinkEvents.collect(::handleDeepLinkEvent) }
        lifecycleScope.launchWhenStarted { viewModel.inAppEvents.collect(::handleInAppEvent) }
        lifecycleScope.launchWhenStarted { viewModel.appWideEvents.collect(::handleAppWideEvent) }

        // Track whether we leave the splash screen or land on the onboarding screen
        lifecycleScope.launchWhenStarted {
            // The coroutine's own scope is captured so the collector can cancel itself once a
            // decision is made, making this a one-shot watcher.
            val scope = this
            // Reaching onboarding sets deepLinkHandled, which makes handleDeepLinkEvent skip its
            // own navigation. Reaching any destination other than the splash marks the splash as
            // finished, so handleDeepLinkEvent no longer schedules the splash-to-home step.
            getNavHostFragment().navController.currentBackStackEntryFlow.collectLatest { entry ->
                if (entry.destination.id == R.id.onboardingFragment) {
                    deepLinkHandled = true
                    scope.cancel()
                } else if (entry.destination.id != R.id.splashFragment) {
                    viewModel.onSplashFinished()
                    splashHandled = true
                    scope.cancel()
                }
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var abandonedCartManager: AbandonedCartManager

    /**
     * Set once by the init back-stack watcher; read by handleDeepLinkEvent to decide whether it
     * must move off the splash itself.
     */
    private var splashHandled: Boolean = false
    private var deepLinkHandled: Boolean = false
    /**
     * Assigned from outside the activity; setupHomeNavigation invokes it when the park tab is
     * selected again, and nothing happens while it is null.
     */
    var parkReClickAction: (() -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navigationView by lazy { findViewById<HomeNavigationView>(R.id.activityMainBottomNav) }
    private val composeView by lazy { findViewById<ComposeView>(R.id.activityMainFloatingTooltip) }

    /**
     * Single background thread used only for the install-referrer lookup; it is shut down in
     * onDestroy.
     */
    private val referrerExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Preference key holding true once a non-null referrer has been read and handed on.
     */
    private val referrerCheckedKey = "checkedInstallReferrer"

    // Listener for fragments attached to the nav host
    private val fragmentAttachListener = FragmentOnAttachListener { _, _ ->
        updateNavigationVisibility()
    }

    // Back stack listener for navigation
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        onFragmentBackStackChanged()
    }

    /**
     * Results are dispatched by request code; unknown codes are ignored. For park and charge, only
     * the primary navigation fragment of the matching type receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PARK -> (getCurrentFragment() as? ParkFragment)?.onLocationSettingsResult(resultCode)
            REQUEST_CHARGE -> (getCurrentFragment() as? ChargeFragment)?.onLocationSettingsResult(resultCode)
            REQUEST_PAYMENT -> {
                // Payment results go to the first child fragment of the nav host rather than the
                // primary one; each safe cast lets only the matching screen type handle it, and
                // any other fragment drops the result.
                val fragment = getNavHostFragment().childFragmentManager.fragments.firstOrNull()
                (fragment as? EditBookingFragment)?.onPaymentResult(resultCode, data)
                (fragment as? ConfirmAndPayFragment)?.onPaymentResult(resultCode, data)
                (fragment as? MppCheckoutFragment)?.handleActivityResultCode(resultCode, data)
                (fragment as? MppExtendSessionFragment)?.handleActivityResult(resultCode, data)
                (fragment as? ConfirmAndPayExtrasFragment)?.onPaymentResult(resultCode, data)
            }
        }
    }

    /**
     * Order matters: injection must precede any view model or analytics use, and the theme is set
     * before super.onCreate so it is in effect when the activity's layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Creates appComponent on first access and fills the @Inject fields used by the view model
        // factory and the listeners.
        appComponent.inject(this)
        registerMessagingListeners()

        val data = intent?.data
        if (data != null) {
            setTheme(R.style.MainTheme)
            viewModel.handleDeepLink(data)
        }

        super.onCreate(savedInstanceState)

        // The view model is initialised before the navigation tabs are built, since
        // setupHomeNavigation reads isChargingEnabled from it.
        viewModel.initialise()
        setupHomeNavigation()
        showTooltip()

        (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .applyInsets(viewModel.windowInsets, false, true)
        fetchInstallReferrer()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets onResume check the new URI for the abandoned-cart path.
        setIntent(intent)
        val data = intent.data
        if (data != null) {
            viewModel.handleDeepLink(data)
        }
    }

    override fun onPause() {
        super.onPause()
        // Listeners are removed here and re-added in onResume, so each pause/resume pair leaves
        // exactly one registration in place.
        unregisterFragmentListeners()
        abandonedCartManager.onAppBackgrounded()
    }

    override fun onDestroy() {
        (referrerExecutor as? ExecutorService)?.shutdown()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        registerFragmentListeners()
        // Sends an empty result under this key to whichever fragment listens for it in the nav
        // host; the fragment manager keeps the result until a listener is set.
        getNavHostFragment().childFragmentManager.setFragmentResult("result_key_app_foregrounded", Bundle())

        // A null intent, URI or path counts as not opened from the reminder.
        val isOpenedFromCartReminder = intent?.data?.path?.contains("abandoned_cart") ?: false
        abandonedCartManager.onAppForegrounded(isOpenedFromCartReminder)
    }

    private fun registerMessagingListeners() {
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                // Only non-empty launch URLs are forwarded; notifications without one are ignored.
                event.notification.launchURL
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { viewModel.onNotificationClicked(it) }
            }
        })
        OneSignal.InAppMessages.addLifecycleListener(object : IInAppMessageLifecycleListener {
            override fun onWillDisplay(event: IInAppMessageWillDisplayEvent) {}
            override fun onDidDisplay(event: IInAppMessageDidDisplayEvent) {
                val message = event.message
                Timber.d("In app message did display, id: ${message.messageId}")
                analytics.logInAppMessageImpression(message.messageId)
            }

            override fun onWillDismiss(event: IInAppMessageWillDismissEvent) {}
            override fun onDidDismiss(event: IInAppMessageDidDismissEvent) {}
        })
        OneSignal.InAppMessages.addClickListener(object : IInAppMessageClickListener {
            override fun onClick(event: IInAppMessageClickEvent) {
                val actionName = event.result.actionId
                Timber.d("In app message name: $actionName")
                // A null action id is passed as an empty string, both to the view model and to
                // analytics.
                viewModel.onInAppMessageClicked(actionName.orEmpty())
                analytics.logInAppMessageClick(
                    event.message.messageId,
                    actionName.orEmpty(),
                    event.result.closingMessage
                )
            }
        })
    }

    // Fetch install referral data
    fun fetchInstallReferrer() {
        // getPreferences uses this activity's private preferences file. Once the flag is true, the
        // method returns without building a client.
        val sharedPref = this.getPreferences(Context.MODE_PRIVATE)
        if (sharedPref.getBoolean(referrerCheckedKey, false)) {
            return
        }

        val referrerClient = InstallReferrerClient.newBuilder(this).build()

        // The connection and the lookup run on the single referrer thread, off the main thread.
        referrerExecutor.execute {
            requestReferrer(referrerClient)
        }
    }

    // Unregister fragment listeners
    private fun unregisterFragmentListeners() {
        getNavHostFragment().childFragmentManager.apply {
            removeFragmentOnAttachListener(fragmentAttachListener)
            removeOnBackStackChangedListener(backStackChangedListener)
            clearFragmentResultListener("loading_request")
        }
    }

    fun requestReferrer(referrerClient: InstallReferrerClient) {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // A RemoteException closes the connection and leaves the method early
                        // without setting the flag.
                        val referrer: ReferrerDetails? = try {
                            referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            referrerClient.endConnection()
                            // Returning here skips the saved flag, so the referrer is requested
                            // again on the next launch.
                            return
                        }
                        // The flag is written only for a non-null referrer; commit writes
                        // synchronously, which is acceptable on this background thread. Any non-OK
                        // response code also leaves the flag unset, so the lookup is retried on a
                        // later launch.
                        if (referrer != null) {
                            handleReferrer(referrer)
                            val sharedPref = this@MainActivity.getPreferences(Context.MODE_PRIVATE)
                            // Save that we've successfully read the referral data!
                            sharedPref.edit().putBoolean(referrerCheckedKey, true).commit()
                        }
                        referrerClient.endConnection()
                    }

                    else -> {
                        Timber.d("Unable to connect with Play Store app: code = $responseCode, referrer = $referrer")
                        referrerClient.endConnection()
                    }
                }
            }

            // A disconnect after setup is ignored; the next launch retries if the flag was never
            // saved.
            override fun onInstallReferrerServiceDisconnected() {
                // Do nothing
            }
        })
    }

    // Forward the referrer to the install referrer receiver on the main thread
    private fun handleReferrer(referrer: ReferrerDetails) {
        // The referrer string is read on the callback thread, then the receiver is called directly
        // on the main looper with an intent carrying it under "referrer", as the store's broadcast
        // would.
        val installReferrer = referrer.installReferrer
        Handler(mainLooper).post {
            val receiver = InstallReferrerReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", installReferrer)
            receiver.onReceive(applicationContext, intent)
        }
    }

    // Register listeners for fragment changes
    private fun registerFragmentListeners() {
        // The nav host fragment is the lifecycle owner of both result listeners.
        val navHostFragment = getNavHostFragment()
        navHostFragment.childFragmentManager.apply {
            addFragmentOnAttachListener(fragmentAttachListener)
            addOnBackStackChangedListener(backStackChangedListener)
            // A missing "loading_state" value is treated as false, which hides the loading
            // indicator.
            setFragmentResultListener("loading_request", navHostFragment) { _, result ->
                showLoading(result.getBoolean("loading_state", false))
            }
            // A missing value defaults to true, which shows the bar. A later fragment attach or
            // back-stack change resets visibility from shouldShowBottomNav.
            setFragmentResultListener("show_bottom_nav_bar_request", navHostFragment) { _, result ->
                val shouldShowNavBar = result.getBoolean("result_key_show_bottom_nav_bar", true)
                navigationView.isVisible = shouldShowNavBar
            }
        }
    }

    // Handle fragment back stack changes
    private fun onFragmentBackStackChanged() {
        updateNavigationVisibility()
        // Any back-stack change also clears the loading flag, so a spinner does not outlive the
        // screen that requested it.
        showLoading(false)
    }

    private fun showLoading(show: Boolean) {
        Timber.d("showLoading: $show")
        viewModel.setLoading(show)
    }

    // Update navigation visibility based on current fragment
    fun updateNavigationVisibility() {
        navigationView.isVisible = shouldShowBottomNav()
    }

    // Get current fragment
    private fun getCurrentFragment(): Fragment? =
        getNavHostFragment().childFragmentManager.primaryNavigationFragment

    // Get navigation host fragment
    private fun getNavHostFragment() = supportFragmentManager.findFragmentById(R.id.activityMainNavHostFragment) as NavHostFragment

    /**
     * The bar is visible only when the first child fragment's class carries the BottomNavVisible
     * annotation, looked up through Kotlin reflection; with no fragment it is hidden.
     */
    fun shouldShowBottomNav(): Boolean {
        val fragment = getNavHostFragment().childFragmentManager.fragments.firstOrNull()
        return fragment != null && fragment::class.findAnnotation<BottomNavVisible>() != null
    }

    fun refresh() {
        viewModel.refresh()
    }

    /**
     * Called when the "How can we help" sheet closes: in-app messages may show from then on.
     */
    fun resetSession() {
        viewModel.onHowCanWeHelpDismissed()
    }

    /**
     * Only server failures and lost connections produce a dialog; every other event is ignored.
     */
    private fun handleAppWideEvent(event: MainViewModel.AppWideEvent) = when (event) {
        is MainViewModel.AppWideEvent.ServerFailure -> showModalDialog(getString(R.string.server_failure_message))
        is MainViewModel.AppWideEvent.ConnectionLost -> showModalDialog(getString(R.string.connection_lost_message))
        else -> Unit
    }

    /**
     * Each event maps to optional NavDirections applied after the splash and back-stack handling
     * below. The Found case returns early through navigateWhenReady and skips that handling.
     */
    private fun handleDeepLinkEvent(event: MainViewModel.DeepLinkEvent) {
        val navController = getNavHostFragment().navController
        val navDirection: NavDirections? = when (event) {
            MainViewModel.DeepLinkEvent.NotFound -> {
                Toast.makeText(this, R.string.common_park_not_found, Toast.LENGTH_SHORT).show()
                null
            }

            is MainViewModel.DeepLinkEvent.Found -> {
                // The rental window runs from now to now plus 7,200,000 ms, which is two hours;
                // for example, a start at 10:00 gives an end at 12:00.
                val now = AppClock.nowMillis()
                // Like a search, select parking waits for home: the splash moves there itself.
                return MainDirections.toSelectParking(
                    event.parking,
                    RentalDetails(
                        startTime = Date(now),
                        endTime = Date(now + 7_200_000)
                    ),
                    R.id.homeFragment,
                    CashlessEntryPoint.SearchFragment
                ).let(::navigateWhenReady)
            }

            is MainViewModel.DeepLinkEvent.BookParking -> {
                // A missing start date becomes now. Hourly rentals without an end date get start
                // plus 7,200,000 ms, and monthly rentals get no end date.
                val startDate = event.startDate ?: Date(AppClock.nowMillis())
                val endDate = when (event.rentalType) {
                    RentalType.HOURLY -> event.endDate ?: startDate.addMillis(7_200_000)
                    RentalType.MONTHLY -> null
                }
                MainDirections.toSpaceSheet(event.location, startDate, endDate, selectedMonthlyPlan = event.filters)
            }

            is MainViewModel.DeepLinkEvent.Login -> {
                // The login sheet waits for the splash and onboarding to pass; no direction is
                // returned here.
                if (event.showLogin) {
                    showLoginSheetWhenReady()
                }
                null
            }

            is MainViewModel.DeepLinkEvent.Search -> {
                performSearchWhenReady(event)
                null
            }

            is MainViewModel.DeepLinkEvent.Home -> {
                // Pops back to home while keeping home on the stack.
                navController.popBackStack(R.id.homeFragment, false)
                null
            }

            is MainViewModel.DeepLinkEvent.Bookings -> HomeGraphDirections.actionGlobalBookings(event.booking)

            is MainViewModel.DeepLinkEvent.Feedback -> MainDirections.toShortcutAppFeedback()
        }

        // While the splash is still current and has not been left, the home step is taken first so
        // the deep-link target ends up above home.
        var splashDirection: NavDirections? = null
        if (!splashHandled && navController.currentDestination?.id == R.id.splashFragment) {
            splashDirection = SplashFragmentDirections.toHome()
        }

        // After onboarding has been reached, nothing is navigated here. Otherwise the stack is
        // popped to home and any direction is pushed on top, so the back button returns to home.
        if (!deepLinkHandled) {
            splashDirection?.let {
                navController.navigate(it)
            }
            navController.popBackStack(R.id.homeFragment, false)
            navDirection?.let {
                navController.navigate(it)
            }
        }
    }

    private fun handleInAppEvent(event: MainViewModel.InAppEvent) {
        if (event is MainViewModel.InAppEvent.Show) {
            showResultDialog(event.isSuccess)
        }
    }

    /**
     * The success or failure message is shown with the app name as its title.
     */
    fun showResultDialog(isSuccess: Boolean) {
        val message = getString(
            if (isSuccess) {
                R.string.common_success
            } else {
                R.string.common_unsuccessful
            }
        )
        showDialog(message, R.string.app_name)
    }

    fun showTooltip() {
        // One second converts to 1000 ms for the fade-in.
        val animationDuration = 1.seconds.toInt(DurationUnit.MILLISECONDS)
        composeView.setContent {
            // Collection starts from null; a null tooltip hides the card, and the close reason is
            // passed back to the view model.
            val tooltip by viewModel.tooltip.collectAsState(null)

            AnimatedVisibility(
                visible = tooltip != null,
                enter = fadeIn(tween(animationDuration))
            ) {
                tooltip?.let {
                    TooltipCard(
                        it,
                        { reason -> viewModel.onTooltipClosed(reason) },
                        Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }

    /**
     * Pops to home, then watches the back stack. Once home is current, it polls every 150 ms until
     * the current fragment is a ParkFragment and then cancels its own coroutine.
     * invokeOnCompletion also runs on cancellation, so the search is issued from there, and only
     * when the current fragment is a ParkFragment.
     */
    fun performSearchWhenReady(event: MainViewModel.DeepLinkEvent.Search) {
        getNavHostFragment().navController.popBackStack(R.id.homeFragment, false)
        // Wait until the park screen is shown on the home destination before searching
        lifecycleScope.async {
            val scope = this
            getNavHostFragment().navController.currentBackStackEntryFlow.collectLatest { entry ->
                if (entry.destination.id == R.id.homeFragment) {
                    while (getCurrentFragment() !is ParkFragment) {
                        delay(150L)
                    }
                    scope.cancel()
                }
            }
        }.invokeOnCompletion {
            (getCurrentFragment() as? ParkFragment)?.performSearch(
                event.location,
                event.startDate,
                event.endDate,
                event.rentalType,
                event.filters
            )
        }
    }

    /**
     * first() suspends until the current entry is home; because the flow's first emission is the
     * current entry, navigation happens at once if home is already shown.
     */
    fun navigateWhenReady(direction: NavDirections) {
        // The app returns to home first, and the destination opens once home is the current entry
        // (after the splash, and onboarding on a first start).
        val navController = getNavHostFragment().navController
        navController.popBackStack(R.id.homeFragment, false)
        lifecycleScope.launch {
            navController.currentBackStackEntryFlow.first { it.destination.id == R.id.homeFragment }
            navController.navigate(direction)
        }
    }

    /**
     * Waits until the current destination is neither the splash nor onboarding, then cancels the
     * waiting coroutine, whose completion opens the login sheet.
     */
    fun showLoginSheetWhenReady() {
        // Wait until we've moved past the splash and onboarding screens before showing the login sheet
        lifecycleScope.async {
            val scope = this
            getNavHostFragment().navController.currentBackStackEntryFlow.collectLatest { entry ->
                if (entry.destination.id != R.id.splashFragment && entry.destination.id != R.id.onboardingFragment) {
                    scope.cancel()
                }
            }
        }.invokeOnCompletion {
            // Any stale authentication result is cleared first, and the current destination is
            // recorded before the sheet opens. The !! throws if the controller has no current
            // destination.
            lifecycleScope.launchWhenStarted {
                val navHostFragment = getNavHostFragment()
                navHostFragment.clearFragmentResult("REQUEST_AUTHENTICATE")
                val currentDestinationId = navHostFragment.findNavController().currentDestination!!.id
                val authenticated = CompletableDeferred<Boolean>()
                navHostFragment.findNavController().navigate(R.id.authenticationSheet)
                // The listener is removed after the first result. On success, popping to the
                // recorded destination with inclusive false closes the sheet. await keeps this
                // coroutine alive until a result arrives.
                navHostFragment.setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                    navHostFragment.clearFragmentResultListener("REQUEST_AUTHENTICATE")
                    val isAuthenticated = bundle.getBoolean("AUTHENTICATED", false)
                    if (isAuthenticated) {
                        navHostFragment.findNavController().popBackStack(currentDestinationId, false)
                    }
                    authenticated.complete(isAuthenticated)
                }
                authenticated.await()
            }
        }
    }

    /**
     * Builds the tabs once with the charging flag read at that moment; a reselected park tab calls
     * parkReClickAction when it is set.
     */
    fun setupHomeNavigation() {
        // Handles re-selection of the park tab item
        navigationView.onParkReClick = { parkReClickAction?.invoke() }

        // Handle the navigation item selection
        navigationView.setupNavigation(
            getNavHostFragment().navController,
            viewModel.isChargingEnabled(false)
        )
    }

    fun showModalDialog(message: String) {
        showDialog(message, R.string.app_name)
    }

    /**
     * Request codes matched in onActivityResult: two for location-settings results, and one for
     * payment screens.
     */
    companion object {
        private const val REQUEST_PARK = 1001
        private const val REQUEST_CHARGE = 1002
        private const val REQUEST_PAYMENT = 2001
    }
}
