/*
 * Holds the main screen's app-wide state and turns incoming links, notification clicks and in-app
 * message clicks into one-shot events for the activity. Link handlers parse the path and query,
 * load spaces or bookings through the use cases, and send the outcome down a channel that the
 * activity reads as deepLinkEvents, inAppEvents or appWideEvents. An auth watcher started in init
 * keeps isLoggedIn and user current: it refreshes bookings after login and clears them after
 * logout. Several handlers branch on isLoggedIn, so they act on the latest auth value that watcher
 * has seen. Readiness and the loading indicator are each the AND of two flags.
 */
package com.welrivex.yourparkingspace.app.presentation

import android.net.Uri
import androidx.core.graphics.Insets
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.onesignal.OneSignal
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.app.presentation.notifications.BookingExpiryNotificationScheduler
import com.welrivex.yourparkingspace.auth.domain.models.ResourceNotFound
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipCloseReason
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipEvent
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.utils.toLocale

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.ApiError
import unnamed.ApiRequestListener
import unnamed.EnabledToggle
import unnamed.TooltipController
import unnamed.parseDate

/**
 * Most coroutines here are launched on the injected mainDispatcher. The exceptions are
 * onHowCanWeHelpDismissed, which uses Dispatchers.IO, and deleteExpiredRecentSearches, which uses
 * viewModelScope's default.
 */
class MainViewModel(
    private val getClientToken: GetClientToken,
    private val appState: AppState,
    private val getUser: GetUser,
    private val getSpaceDetails: GetSpaceDetails,
    private val getSiteIdSpaces: GetSiteIdSpaces,

    private val analyticsManager: AnalyticsManager,
    private val bookingRepository: BookingRepository,

    private val addReferralCode: AddReferralCode,
    private val getBookingDetails: GetBookingDetails,
    private val getMppBooking: GetMppBooking,
    private val userBookingDao: UserBookingDao,
    private val bookingExpiryNotificationScheduler: BookingExpiryNotificationScheduler,
    private val recentSearchRepository: RecentSearchRepository,
    private val apiRequestListener: ApiRequestListener,
    private val tooltipManager: TooltipController,
    private val debugSettingsStore: EnabledToggle,
    private val configManager: ConfigManager,

    private val mainDispatcher: CoroutineDispatcher

) : ViewModel() {

    /**
     * What the activity does with a handled link: each event names a screen or a dialog.
     */
    sealed class DeepLinkEvent {
        /**
         * Sent when the link's id is not a number, the space details cannot be loaded, or a site
         * has no matching space.
         */
        object NotFound : DeepLinkEvent()
        /**
         * Carries the full space details; sent for pay-by-phone space links and for site links.
         */
        class Found(val parking: SpaceDetails) : DeepLinkEvent()
        /**
         * The dates are null when the link has no start or end, or when parseDate yields null for
         * them.
         */
        class BookParking(
            val location: SpaceSheetInfo,
            val rentalType: RentalType,
            val startDate: Date?,
            val endDate: Date?,
            val filters: LtPlanType,
        ) : DeepLinkEvent()
        class Login(val showLogin: Boolean) : DeepLinkEvent()
        /**
         * filters is filled with the link's address parameter. startDate and endDate are epoch
         * milliseconds taken from Date.time.
         */
        class Search(
            val rentalType: String,
            val location: LatLng,
            val filters: String,
            val startDate: Long,
            val endDate: Long
        ) : DeepLinkEvent()
        object Home : DeepLinkEvent()
        /**
         * With no booking, the bookings screen opens without a specific one, as the /book branch
         * sends it.
         */
        class Bookings(val booking: Booking? = null) : DeepLinkEvent()
        object Feedback : DeepLinkEvent()
    }

    sealed class InAppEvent {
        /**
         * isSuccess reports whether the referral code from the in-app message was accepted.
         */
        class Show(val isSuccess: Boolean) : InAppEvent()
    }

    /**
     * Built in watchApiErrors from the ApiError type of each failed request.
     */
    sealed class AppWideEvent {
        object ServerFailure : AppWideEvent()
        object ConnectionLost : AppWideEvent()
        object GenericFailure : AppWideEvent()
    }

    /**
     * readyLiveData below becomes true only after onSplashFinished has run and setSecondFlag(true)
     * has been called. setSecondFlag(false) turns it back to false.
     */
    private val splashFinishedState = MutableStateFlow(false)
    private val secondFlagState = MutableStateFlow(false)

    val readyLiveData: LiveData<Boolean> = combine(splashFinishedState, secondFlagState) { first, second ->
        first && second
    }.asLiveData()

    /**
     * Shared straight from the tooltip controller, so this ViewModel adds no state of its own.
     */
    val tooltip: SharedFlow<Tooltip?> = tooltipManager.tooltips

    /**
     * The system bar insets of the activity's content, as last applied to it.
     */
    val windowInsets = MutableStateFlow(Insets.NONE)

    /**
     * Reads the toggle on every access instead of caching it, so a change to the debug setting
     * takes effect at once.
     */
    private val isDebugSettingEnabled: Boolean
        get() {
            return debugSettingsStore.isEnabled
        }

    /**
     * Example: with the config flag true and the debug toggle false, passing true gives false and
     * passing false gives true. When the config flag is false, the result is always false.
     */
    fun isChargingEnabled(considerDebugSetting: Boolean): Boolean {
        return if (considerDebugSetting) {
            configManager.flutterDriverAccountEnabled && isDebugSettingEnabled
        } else {
            configManager.flutterDriverAccountEnabled
        }
    }

    /**
     * Uses the email of the last fetched user, because user is not reset on logout. Returns null
     * without clearing anything when no email is known.
     */
    private suspend fun clearBookingsOnLogout(): Unit? {
        val email = user?.email ?: return null
        bookingRepository.clearBookingsForUser(email)
        return Unit
    }

    fun onTooltipClosed(reason: TooltipCloseReason) {
        tooltipManager.onClosed(reason)
    }

    /**
     * Fire and forget; it is started from init.
     */
    private fun deleteExpiredRecentSearches() = viewModelScope.launch {
        recentSearchRepository.deleteExpiredRecentSearches()
    }

    /**
     * Because of collectLatest, a new error cancels a send still waiting for a receiver on the
     * rendezvous channel. Only the newest pending error then reaches the activity.
     */
    private fun watchApiErrors() {
        viewModelScope.launch(mainDispatcher) {
            apiRequestListener.errors().collectLatest {
                Timber.d("Api request error TYPE = $it")
                // Network failure and unknown host both count as a lost connection, and a server
                // error is reported as such. Every other error type is a generic failure.
                appWideEventChannel.send(
                    when (it) {
                        ApiError.CONNECTION_NETWORK_FAILURE, ApiError.CONNECTION_UNKNOWN_HOST -> AppWideEvent.ConnectionLost
                        ApiError.SERVER_ERROR -> AppWideEvent.ServerFailure
                        else -> AppWideEvent.GenericFailure
                    }
                )
            }
        }
    }

    /**
     * Written only by the auth watcher and false until authFlow first emits.
     * onInAppMessageClicked, refresh and the /edit link branch read it.
     */
    var isLoggedIn: Boolean = false
    /**
     * Set only by fetchUserDetails. Its email drives the booking refresh and the clear on logout.
     */
    private var user: User? = null

    /**
     * Rendezvous channel: send suspends until the activity collects, and each event is delivered
     * once, with no replay for late collectors.
     */
    private val deepLinkEventChannel = Channel<DeepLinkEvent>()
    val deepLinkEvents: Flow<DeepLinkEvent> = deepLinkEventChannel.receiveAsFlow()

    private val inAppEventChannel = Channel<InAppEvent>()
    val inAppEvents: Flow<InAppEvent> = inAppEventChannel.receiveAsFlow()

    private val appWideEventChannel = Channel<AppWideEvent>()
    val appWideEvents: Flow<AppWideEvent> = appWideEventChannel.receiveAsFlow()

    /**
     * Written by setLoading and by the link handlers, so the last write wins.
     */
    private val loadingFlow = MutableStateFlow(false)

    // Loading is only reported while both sources report true
    val loading: Flow<Boolean> =
        combine(loadingFlow, appState.authFlow) { first, second -> first && second }

    fun setLoading(show: Boolean) {
        loadingFlow.value = show
    }

    /**
     * Fetch the details of a space by its ID, retrying on errors other than a missing resource
     */
    private suspend fun fetchSpaceDetails(spaceId: Long): SpaceDetails? {
        val result = retryOnError(listOf(ResourceNotFound)) {
            getSpaceDetails.execute(spaceId)
        }
        // Any non-success result, and a success holding null, both give null.
        return (result as? Result.Success)?.value
    }

    /**
     * toLong throws NumberFormatException for ids such as "" or "abc", which is turned into
     * NotFound. Loading is switched off after either path.
     */
    private fun handleSpaceDeepLink(linkParams: DeepLinkParams) = viewModelScope.launch(mainDispatcher) {
        Timber.d("Deep link to space handler")
        try {
            loadingFlow.emit(true)
            // A null from fetchSpaceDetails, including any non-success result, is reported as
            // NotFound. A pay-by-phone link goes straight to checkout; any other opens the space
            // with the link's rental type, times and plan.
            val spaceDetails = fetchSpaceDetails(linkParams.id.toLong())
            deepLinkEventChannel.send(
                when {
                    spaceDetails == null -> DeepLinkEvent.NotFound
                    linkParams.siteIdSpace -> DeepLinkEvent.Found(spaceDetails)
                    else -> DeepLinkEvent.BookParking(
                        spaceDetails.spaceInfo(),
                        linkParams.rentalType,
                        linkParams.start,
                        linkParams.end,
                        linkParams.seasonPlan,
                    )
                }
            )
        } catch (e: NumberFormatException) {
            Timber.e(e.toString())
            deepLinkEventChannel.send(DeepLinkEvent.NotFound)
        }
        loadingFlow.emit(false)
    }

    /**
     * A non-numeric site id returns before loading is turned on, so no event is sent at all.
     */
    private fun handleSiteDeepLink(siteId: String) = viewModelScope.launch(mainDispatcher) {
        Timber.d("Site deep link handler $siteId")
        val siteIdLong = siteId.toLongOrNull() ?: return@launch
        loadingFlow.emit(true)
        val spacesResult = retryUntilSuccess { getSiteIdSpaces.execute(siteId) }
        // Example: siteId "42" picks the first returned space whose siteId is 42L. That space's
        // details are then fetched by its own id, and a null at any step becomes NotFound.
        val space = spacesResult?.firstOrNull { it.siteId == siteIdLong }
        deepLinkEventChannel.send(
            space?.let { fetchSpaceDetails(it.id) }?.let { DeepLinkEvent.Found(it) }
                ?: DeepLinkEvent.NotFound
        )
        loadingFlow.emit(false)
    }

    /**
     * For an event URL ending in "spaces/123" the id is "123". A trailing slash yields an empty
     * id, which ends as NotFound. With the default params the link becomes an hourly BookParking
     * with no dates.
     */
    fun onNotificationClicked(eventUrl: String) {
        val id = eventUrl.split("/").last()
        handleSpaceDeepLink(DeepLinkParams(id))
    }

    fun onInAppMessageClicked(actionName: String) {
        // The code is the text after the first ':', so "addpromocode:ABC" gives "ABC". With no ':'
        // the whole action name is used. Clicks while logged out send no event.
        if (actionName.contains("addpromocode")) {
            val code = actionName.substringAfter(':')
            if (isLoggedIn) {
                viewModelScope.launch(mainDispatcher) {
                    when (addReferralCode.execute(code)) {
                        is Result.Success -> {
                            inAppEventChannel.send(InAppEvent.Show(true))
                        }
                        is Result.Error -> {
                            inAppEventChannel.send(InAppEvent.Show(false))
                        }
                    }
                }
            }
        }
    }

    /**
     * Branches test the path with contains and run in order, so the first match wins. A path
     * holding both "/book" and "/edit" takes the /book branch.
     */
    fun handleDeepLink(uri: Uri) {
        val path = uri.path ?: return

        // Each pair is split on '='. "a=1=2" gives a to 1, while a key without '=' throws on
        // split[1] and becomes an empty pair. toMap keeps the last value for duplicate keys, and a
        // missing query gives an empty map.
        val params = uri.query?.split("&")?.map {
            try {
                val split = it.split("=")
                split[0] to split[1]
            } catch (e: Throwable) {
                "" to ""
            }
        }?.toMap() ?: emptyMap()


        when {
            path.contains("/locations/") -> {
                val linkParams = buildDeepLinkParams(uri, params, extractLocationId(path))
                // A site id is set only for abandoned_cart paths with a numeric site_id. Every
                // other locations link goes to the space handler.
                linkParams.siteId?.let { siteId ->
                    handleSiteDeepLink(siteId.toString())
                } ?: handleSpaceDeepLink(linkParams)
            }
            path.contains("/login") -> {
                viewModelScope.launch(mainDispatcher) {
                    // showLogin is true only when appState reports no logged-in user.
                    deepLinkEventChannel.send(DeepLinkEvent.Login(!appState.isLoggedIn()))
                }
            }
            path.contains("/search") -> {
                // Any missing or unparseable required parameter, such as lat=abc, returns without
                // sending an event.
                val rental = params["rental"] ?: return
                val lat = params["lat"]?.toDoubleOrNull() ?: return
                val lng = params["lng"]?.toDoubleOrNull() ?: return
                val address = params["address"] ?: return
                val start = params["start"]?.let {
                    it.parseDate()
                } ?: return
                val end = params["end"]?.let {
                    it.parseDate()
                } ?: return

                viewModelScope.launch(mainDispatcher) {
                    deepLinkEventChannel.send(
                        DeepLinkEvent.Search(
                            rental,
                            LatLng(lat, lng),
                            address,
                            start.time,
                            end.time
                        )
                    )
                }
            }
            path.contains("/book") -> {
                viewModelScope.launch(mainDispatcher) {
                    deepLinkEventChannel.send(DeepLinkEvent.Bookings())
                }
            }
            path.contains("/feedback") -> {
                viewModelScope.launch(mainDispatcher) {
                    deepLinkEventChannel.send(DeepLinkEvent.Feedback)
                }
            }
            path.contains("/edit") -> {
                // toBoolean is true only for "true", ignoring case, so a missing or other value
                // means a normal booking. The analytics call runs for every /edit link, before any
                // auth check.
                val isMppBooking = params["mpp_booking"]?.toBoolean() ?: false
                val bookingId = params["booking_id"] ?: ""
                Timber.d("handleDeepLink: isMppBooking = $isMppBooking")
                analyticsManager.logLocalExpiryNotificationOpened(bookingId)
                viewModelScope.launch(mainDispatcher) {
                    // While logged out, the locally stored booking is shown as is, with no expiry
                    // check.
                    if (!isLoggedIn) {
                        val booking = userBookingDao.getBooking(bookingId)
                        if (booking == null) {
                            Timber.e("Unable to find booking $bookingId in DB")
                        } else {
                            deepLinkEventChannel.send(DeepLinkEvent.Bookings(booking.booking))
                        }
                        return@launch
                    }

                    // The end date is parsed with the locale taken from the charged amount. The
                    // booking is sent as ACTIVE only if it ends after now. An error or a past end
                    // sends nothing.
                    if (isMppBooking) {
                        Timber.d("MPP booking ID: $bookingId")
                        when (val result = getMppBooking.execute(bookingId)) {
                            is Result.Success -> {
                                val booking = result.value!!
                                val currencyLocaleString = booking.amountCharged.locale
                                val currencyLocale = currencyLocaleString.toLocale()
                                val endDate = booking.endDate
                                val end = endDate.parseDate(locale = currencyLocale)
                                if (end?.after(Date()) == true) {
                                    deepLinkEventChannel.send(
                                        DeepLinkEvent.Bookings(
                                            booking.toDomain(
                                                BookingStatus.ACTIVE
                                            )
                                        )
                                    )
                                }
                            }
                            else -> {}
                        }
                        return@launch
                    }

                    // A non-numeric booking id ends here with no event.
                    val id = bookingId.toLongOrNull() ?: return@launch

                    when (val result = getBookingDetails.execute(id)) {
                        is Result.Success -> {
                            val booking = result.value!!
                            // Expired bookings are dropped silently; only live ones open the
                            // bookings screen.
                            if (booking.hasExpired) {
                                return@launch
                            } else {
                                deepLinkEventChannel.send(DeepLinkEvent.Bookings(booking))
                            }
                        }
                        is Result.Error -> {
                            Timber.e("Booking fetch failed: ${result.type}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: "/locations/show/1234/details" gives "1234".
     */
    private fun extractLocationId(path: String): String {
        // Nav to the locations page -> /locations/show/1234
        if (path.contains("/locations/show/")) {
            return path.split("/locations/show/").last().split("/", "?").first()
        }
        // Otherwise take the trailing digits of the last "-" separated part of the path
        return path.split("-").last().let {
            for (i in it.indices.reversed()) {
                if (!it[i].isDigit()) {
                    return it.substring(i + 1)
                }
            }
            it
        }
    }

    /**
     * "payByPhone=true" is matched as a substring of the raw query. Any rental value other than
     * "long", including none, means HOURLY. A missing season_plan falls back to MON_SUN.
     */
    private fun buildDeepLinkParams(uri: Uri, params: Map<String, String>, id: String): DeepLinkParams {
        return DeepLinkParams(
            id = id,
            siteIdSpace = uri.query?.contains("payByPhone=true") ?: false,
            rentalType = if (params["rental"] == "long") RentalType.MONTHLY else RentalType.HOURLY,
            start = params["start"]?.let {
                it.parseDate()
            },
            end = params["end"]?.let {
                it.parseDate()
            },
            seasonPlan = params["season_plan"]?.let { LtPlanType.fromApiString(it) } ?: LtPlanType.MON_SUN,
            siteId = if (uri.path?.contains("abandoned_cart") == true) params["site_id"]?.toLongOrNull() else null
        )
    }

    /**
     * The defaults match a plain space link; onNotificationClicked relies on them by passing only
     * the id.
     */
    class DeepLinkParams(
        val id: String,
        val siteIdSpace: Boolean = false,
        val rentalType: RentalType = RentalType.HOURLY,
        val start: Date? = null,
        val end: Date? = null,
        val seasonPlan: LtPlanType = LtPlanType.MON_SUN,
        val siteId: Long? = null
    )

    /**
     * Reacts to login and logout changes of the app's auth state
     */
    private fun watchAuthState() {
        /**
         * collectLatest cancels login or logout work still running for the previous auth value
         * when a new value arrives.
         */
        viewModelScope.launch(mainDispatcher) {
            appState.authFlow
                .collectLatest {
                    // This logs the previous value, because isLoggedIn is assigned on the next
                    // line.
                    Timber.d("Checking auth state, user state: $isLoggedIn")
                    isLoggedIn = it

                    when (isLoggedIn) {
                        true -> {
                            // The user must be fetched first: refreshBookings needs the user's
                            // email and returns without refreshing if none is known.
                            fetchUserDetails()
                            // Called only on this branch, after isLoggedIn is set to true, so the
                            // trigger value sent is "TRUE". It is sent once per ViewModel
                            // instance.
                            sendLoggedInTrigger()
                            refreshBookings(this@launch)
                        }
                        false -> {
                            clearBookingsOnLogout()
                            analyticsManager.setAnalyticsUser(null)
                        }
                    }
                }
        }
    }

    /**
     * Hands the caller's coroutine scope to the repository. Returns null without refreshing when
     * no user email is known.
     */
    private suspend fun refreshBookings(scope: CoroutineScope): Unit? {
        val email = user?.email ?: return null
        Timber.d("Refreshing bookings from remote")
        bookingRepository.refreshBookingsFromRemote(scope, email)
        return Unit
    }

    /**
     * Loads the user and the bookings again, while logged in.
     */
    fun refresh() {
        // Does nothing while logged out.
        viewModelScope.launch(mainDispatcher) {
            if (isLoggedIn) {
                fetchUserDetails()
                refreshBookings(this)
            }
        }
    }

    /**
     * Fetch the details of the user and update the analytics profile with them
     */
    private suspend fun fetchUserDetails(): Unit? {
        // On error the previous user is kept. On success user is replaced even with null, and the
        // analytics profile is set only when the user and its userType are both present. Callers
        // ignore the returned value.
        when (val response = getUser.execute()) {
            is Result.Error -> {
                Timber.e("Error getting user details, unable to set analytics profile")
                return Unit
            }
            is Result.Success -> {
                val newUser = response.value
                this.user = newUser
                if (newUser == null || newUser.userType == null) return null

                Timber.d("Got user details")
                analyticsManager.setAnalyticsUser(newUser.toAnalyticsProfile())
                return Unit
            }
        }
    }

    /**
     * Ensures a valid client token is requested on startup
     */
    fun initialise() = viewModelScope.launch(mainDispatcher) {
        getClientToken.execute()
    }

    /**
     * These flags limit each OneSignal trigger to at most one send per ViewModel instance.
     */
    private var loggedInSent = false
    private var safeToShowSent = false

    /**
     * The watchers and the cleanup start as soon as the ViewModel is created, before the activity
     * calls anything.
     */
    init {
        watchAuthState()
        watchApiErrors()
        scheduleBookingExpiryNotifications()
        deleteExpiredRecentSearches()
    }

    private fun sendLoggedInTrigger() {
        if (!loggedInSent) {
            OneSignal.InAppMessages.addTrigger("logged-in", if (isLoggedIn) "TRUE" else "FALSE")
            loggedInSent = true
        }
    }

    private fun sendSafeToShowTrigger() {
        if (!safeToShowSent) {
            OneSignal.InAppMessages.addTrigger("safe-to-show-in-app", "TRUE")
            safeToShowSent = true
        }
    }

    /**
     * If no tooltip is visible, the trigger is sent at once. Otherwise it is handed as a callback
     * to the tooltip controller for the MAP_PANNING event.
     */
    fun onHowCanWeHelpDismissed() {
        viewModelScope.launch(Dispatchers.IO){
            if (!tooltipManager.isVisible) {
                sendSafeToShowTrigger()
            } else {
                tooltipManager.checkEventDone(TooltipEvent.MAP_PANNING, { sendSafeToShowTrigger() })
            }
        }
    }

    fun onSplashFinished() = viewModelScope.launch(mainDispatcher) {
        splashFinishedState.emit(true)
    }

    fun setSecondFlag(value: Boolean) {
        secondFlagState.value = value
    }

    /**
     * Passing viewModelScope ties the scheduler's coroutines to this ViewModel, so they are
     * cancelled when it is cleared. init already calls this once.
     */
    fun scheduleBookingExpiryNotifications() {
        bookingExpiryNotificationScheduler.startExpiryAlarmScheduler(viewModelScope)
    }
}
