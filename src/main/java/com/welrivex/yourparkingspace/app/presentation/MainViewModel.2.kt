package com.welrivex.yourparkingspace.app.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.onesignal.OneSignal
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.auth.domain.models.ResourceNotFound
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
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
import com.welrivex.yourparkingspace.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails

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

import unnamed.AnalyticsManager
import unnamed.ApiRequestListener
import unnamed.AppState
import unnamed.BookingExpiryNotificationScheduler
import unnamed.EnabledToggle
import unnamed.TooltipController
import unnamed.UserBookingDao
import unnamed.getDateFromString
import unnamed.toLocale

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

    sealed class DeepLinkResult {
        object BookingsPage : DeepLinkResult()
        class BookingDetails(val booking: Booking) : DeepLinkResult()
        object NotFound : DeepLinkResult()
        class LoginRequired(val showDialog: Boolean) : DeepLinkResult()
        class LocationSearch(
            val rental: String,
            val latLng: LatLng,
            val address: String,
            val start: Long,
            val end: Long
        ) : DeepLinkResult()

        object FeedbackPage : DeepLinkResult()

        class Found(val spaceDetails: SpaceDetails) : DeepLinkResult()
        class SheetSearch(
            val spaceInfo: SpaceSheetInfo,
            val rentalType: RentalType,
            val start: Date?,
            val end: Date?,
            val seasonPlan: LtPlanType,
        ) : DeepLinkResult()

    }

    sealed class PromoEvent {
        class PromoApplied(val success: Boolean) : PromoEvent()
    }

    sealed class ApiError2 {
        object ServerFailure : ApiError2()
        object ConnectionLost : ApiError2()
        object GenericFailure : ApiError2()
    }

    private val firstFlagState = MutableStateFlow(false)
    private val secondFlagState = MutableStateFlow(false)

    /**
     * Emits true only once both flags are true. Both start false, so combine has a value to pair
     * from the first emission.
     */
    val readyLiveData: LiveData<Boolean> = combine(firstFlagState, secondFlagState) { first, second ->
        first && second
    }.asLiveData()

    val tooltips: SharedFlow<Tooltip> = tooltipManager.tooltips

    /**
     * Read from the store on every access, never cached.
     */
    private val isDebugSettingEnabled: Boolean
        get() {
            return debugSettingsStore.isEnabled()
        }

    /**
     * With considerDebugSetting, the config flag and the local debug toggle must both be on.
     */
    fun isFlutterDriverAccountEnabled(considerDebugSetting: Boolean): Boolean {
        return if (considerDebugSetting) {
            configManager.getFlutterDriverAccountEnabled() && isDebugSettingEnabled
        } else {
            configManager.getFlutterDriverAccountEnabled()
        }
    }

    /**
     * Returns null when no user is cached, and nothing is cleared then.
     */
    private suspend fun clearBookingsOnLogout(): Unit? {
        val email = user?.email ?: return null
        bookingRepository.clearBookingsForUserOnLogout(email)
        return Unit
    }

    fun onTooltipClosed(reason: TooltipCloseReason) {
        tooltipManager.onClosed(reason)
    }

    private fun deleteExpiredRecentSearches() = viewModelScope.launch {
        recentSearchRepository.deleteExpiredRecentSearches()
    }

    private fun watchApiErrors() {
        viewModelScope.launch(mainDispatcher) {
            apiRequestListener.errors().collectLatest {
                Timber.d("Api request error TYPE = $it")
                // Network failure and unknown host both count as a lost connection. Every other
                // error type is a generic failure.
                if (it in listOf(ApiError.CONNECTION_NETWORK_FAILURE, ApiError.CONNECTION_UNKNOWN_HOST)) {
                    Timber.d("Connection lost, sending event")
                    apiErrorChannel.send(ApiError2.ConnectionLost)
                } else {
                    Timber.d("Generic failure, sending event")
                    apiErrorChannel.send(ApiError2.GenericFailure)
                }
            }
        }
    }

    /**
     * Mirrors the last auth state seen. It is false until the first emission.
     */
    var isLoggedIn: Boolean = false
    /**
     * Only ever assigned in fetchUserDetails and never cleared on logout, so clearBookingsOnLogout
     * still sees the previous user's email.
     */
    private var user: User? = null

    /**
     * Channel() is a rendezvous channel, so send suspends until a collector receives.
     * receiveAsFlow hands each event to one collector only.
     */
    private val bookingEventChannel = Channel<DeepLinkResult>()

    val bookingEvents: Flow<DeepLinkResult> = bookingEventChannel.receiveAsFlow()

    private val promoEventChannel = Channel<PromoEvent>()
    val promoEvents: Flow<PromoEvent> = promoEventChannel.receiveAsFlow()

    private val apiErrorChannel = Channel<ApiError2>()
    val apiErrors: Flow<ApiError2> = apiErrorChannel.receiveAsFlow()

    /**
     * Fetch the details of a space by its ID, retrying on errors other than a missing resource
     */
    private suspend fun fetchSpaceDetails(spaceId: Long): SpaceDetails? {
        val result = retryOnError(listOf(ResourceNotFound)) {
            getSpaceDetails.execute(spaceId)
        }
        return (result as? Result.Success)?.value
    }

    private fun handleSpaceDeepLink(linkParams: DeepLinkParams) = viewModelScope.launch(mainDispatcher) {
        Timber.d("Deep link to space handler")
        try {
            // A null from fetchSpaceDetails, including any non-success result, is reported as
            // NotFound.
            fetchSpaceDetails(linkParams.id.toLong())?.let {
                bookingEventChannel.send(DeepLinkResult.Found(it))
            } ?: also {
                bookingEventChannel.send(DeepLinkResult.NotFound)
            }
        } catch (e: NumberFormatException) {
            Timber.e(e.toString())
            bookingEventChannel.send(DeepLinkResult.NotFound)
        }
    }

    private fun handleSiteDeepLink(siteId: String) = viewModelScope.launch(mainDispatcher) {
        Timber.d("Site deep link handler $siteId")
        when (val result = getSiteIdSpaces.execute(siteId)) {
            is Result.Success -> {
                // Only exactly one space produces an event. Zero or several spaces, or an error,
                // emit nothing.
                if (result.value.size == 1) {
                    val space = result.value.first().toDomain()
                    Timber.d("Deep linked space $space")
                    bookingEventChannel.send(
                        DeepLinkResult.SheetSearch(
                             spaceInfo = SpaceSheetInfo(
                                 name = space.name,
                                 reference = space.reference,
                                 address = space.address,
                                 type = space.type,
                                 id = space.id,
                                 city = space.city,
                                 latitude = space.latitude,
                                 longitude = space.longitude,
                                 pricePerHour = null
                             ),
                             rentalType = space.type.rentalType!!,
                             start = space.defaultStartTime?.getDateFromString(),
                             end = space.defaultEndTime?.getDateFromString(),
                             seasonPlan = space.type.ltPlanType ?: LtPlanType.MON_SUN
                        )
                    )
                }
            }
            else -> {}
        }
    }

    fun handleEventUrl(eventUrl: String) {
        // Uses the last path segment: ".../1234" gives "1234". A trailing slash gives "", which
        // ends as NotFound.
        val id = eventUrl.split("/").last()
        handleSpaceDeepLink(DeepLinkParams(id))
    }

    fun handleOneSignalInAppMessage(actionName: String) {
        // Expects "addpromocode:CODE". With no ':', substringAfter returns the whole action name.
        // When logged out, the code is ignored and no event is sent.
        if (actionName.contains("addpromocode")) {
            val code = actionName.substringAfter(':')
            if (isLoggedIn) {
                viewModelScope.launch(mainDispatcher) {
                    when (val response = addReferralCode.execute(code)) {
                        is Result.Success -> {
                            promoEventChannel.send(PromoEvent.PromoApplied(true))
                        }
                        is Result.Error -> {
                            promoEventChannel.send(PromoEvent.PromoApplied(false))
                        }
                    }
                }
            }
        }
    }

    fun handleWebDeepLink(uri: Uri) {
        val path = uri.path ?: return

        // Uri.getQuery returns the decoded query, so an encoded '&' or '=' inside a value also
        // splits here. "a=b=c" keeps only "a" to "b". A part with no '=' throws on split[1] and
        // becomes "" to "". On duplicate keys, toMap keeps the last.
        val params = uri.query?.split("&")?.map {
            try {
                val split = it.split("=")
                split[0] to split[1]
            } catch (e: Throwable) {
                "" to ""
            }
        }?.toMap() ?: emptyMap()


        // The first matching branch wins, and contains also matches longer segments. For example,
        // "/booking" takes the "/book" branch.
        when {
            path.contains("/locations/") -> {
                val linkParams = buildDeepLinkParams(uri, params, extractLocationId(path))
                // siteId is only set on abandoned_cart paths with a numeric site_id. Every other
                // locations link goes to the space handler.
                linkParams.siteId?.let { siteId ->
                    handleSiteDeepLink(siteId.toString())
                } ?: handleSpaceDeepLink(linkParams)
            }
            path.contains("/login") -> {
                viewModelScope.launch(mainDispatcher) {
                    // showDialog is true only when appState reports no logged-in user.
                    bookingEventChannel.send(DeepLinkResult.LoginRequired(!appState.isLoggedIn()))
                }
            }
            path.contains("/search") -> {
                // Any missing or unparseable search parameter drops the link without an event.
                val rental = params["rental"] ?: return
                val lat = params["lat"] ?: return
                val lng = params["lng"] ?: return
                val address = params["address"] ?: return
                val start = params["start"]?.let {
                    it.getDateFromString()
                } ?: return
                val end = params["end"]?.let {
                    it.getDateFromString()
                } ?: return

                viewModelScope.launch(mainDispatcher) {
                    bookingEventChannel.send(
                        DeepLinkResult.LocationSearch(
                            rental,
                            LatLng(lat.toDouble(), lng.toDouble()),
                            address,
                            start.time,
                            end.time
                        )
                    )
                }
            }
            path.contains("/book") -> {
                viewModelScope.launch(mainDispatcher) {
                    bookingEventChannel.send(DeepLinkResult.BookingsPage)
                }
            }
            path.contains("/feedback") -> {
                viewModelScope.launch(mainDispatcher) {
                    bookingEventChannel.send(DeepLinkResult.FeedbackPage)
                }
            }
            path.contains("/edit") -> {
                // toBoolean is true only for "true", ignoring case. A missing booking_id becomes
                // "".
                val isMppBooking = params["mpp_booking"]?.toBoolean() ?: false
                val bookingId = params["booking_id"] ?: ""
                Timber.d("handleDeepLink: isMppBooking = $isMppBooking")
                analyticsManager.setBookingId(bookingId)
                viewModelScope.launch(mainDispatcher) {
                    // When not logged in, only the local booking cache is consulted, and no remote
                    // lookup is made.
                    if (!isLoggedIn) {
                        val booking = userBookingDao.getBookingById(bookingId)
                        if (booking == null) {
                            Timber.e("Unable to find booking $bookingId in DB")
                        } else {
                            bookingEventChannel.send(DeepLinkResult.BookingDetails(booking.booking))
                        }
                        return@launch
                    }

                    if (isMppBooking) {
                        Timber.d("MPP booking ID: $bookingId")
                        when (val result = getMppBooking.execute(bookingId)) {
                            is Result.Success -> {
                                val booking = result.value
                                val currencyLocaleString = booking.amountCharged.locale
                                val currencyLocale = currencyLocaleString.toLocale()
                                val endDate = booking.endDate
                                // The end date is parsed with the locale taken from the charged
                                // amount. The booking is shown only if that date parses and is
                                // still in the future.
                                val end = endDate.getDateFromString(locale = currencyLocale)
                                if (end?.after(Date()) == true) {
                                    bookingEventChannel.send(
                                        DeepLinkResult.BookingDetails(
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

                    // A non-numeric booking id ends here without an event.
                    val id = bookingId.toLongOrNull() ?: return@launch

                    when (val result = getBookingDetails.execute(id)) {
                        is Result.Success -> {
                            val booking = result.value
                            // Expired bookings are never sent.
                            if (booking.hasExpired) {
                                return@launch
                            } else {
                                bookingEventChannel.send(DeepLinkResult.BookingDetails(booking))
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
     * "/locations/show/1234/x?y" gives "1234". "/x/car-park-5678" gives "5678", and "abc12" gives
     * "12". A last part ending in a non-digit gives "", which later fails toLong and reports
     * NotFound.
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

    private fun buildDeepLinkParams(uri: Uri, params: Map<String, String>, id: String): DeepLinkParams {
        return DeepLinkParams(
            id = id,
            siteIdSpace = uri.query?.contains("payByPhone=true") ?: false,
            rentalType = if (params["rental"] == "long") RentalType.MONTHLY else RentalType.HOURLY,
            start = params["start"]?.let {
                it.getDateFromString()
            },
            end = params["end"]?.let {
                it.getDateFromString()
            },
            seasonPlan = params["season_plan"]?.let { LtPlanType.fromApiString(it) } ?: LtPlanType.MON_SUN,
            siteId = if (uri.path?.contains("abandoned_cart") == true) params["site_id"]?.toLongOrNull() else null
        )
    }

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
        viewModelScope.launch(mainDispatcher) {
            appState.authState()
                .collectLatest {
                    Timber.d("Checking auth state, user state: $isLoggedIn")
                    isLoggedIn = it.isLoggedIn

                    // fetchUserDetails must run before refreshBookings, because refreshBookings
                    // reads the cached user's email and does nothing while it is null.
                    // collectLatest cancels this block if a newer auth state arrives mid-way.
                    when (isLoggedIn) {
                        true -> {
                            fetchUserDetails()
                            sendLoggedInTrigger()
                            refreshBookings(this@launch)
                        }
                        false -> {
                            clearBookingsOnLogout()
                            analyticsManager.setUserProfile(null)
                            analyticsManager.commitUserProfile()
                            analyticsManager.resetSession()
                        }
                    }
                }
        }
    }

    /**
     * Returns null without refreshing when no user email is cached.
     */
    private suspend fun refreshBookings(scope: CoroutineScope): Unit? {
        val email = user?.email ?: return null
        Timber.d("Refreshing bookings from remote")
        bookingRepository.refreshBookingsFromRemote(scope, email)
        return Unit
    }

    /**
     * Fetch the details of the user and update the analytics profile with them
     */
    private suspend fun fetchUserDetails(): Unit? {
        when (val response = getUser.execute()) {
            is Result.Error -> {
                Timber.e("Error getting user details, unable to set analytics profile")
                // An error returns Unit, while a null user returns null. The caller ignores both.
                return Unit
            }
            is Result.Success -> {
                val newUser = response.value
                this.user = newUser
                // The user is cached even when it or its userType is null. Only the analytics
                // profile update is skipped then.
                if (newUser == null || newUser.userType == null) return null

                Timber.d("Got user details")
                val newProfile = newUser.toAnalyticsProfile()
                analyticsManager.setUserProfile(newProfile)
                analyticsManager.commitUserProfile()

                if (analyticsManager.shouldSendProfile()) {
                    analyticsManager.sendProfile(newProfile)
                }
                if (analyticsManager.shouldResetSession()) {
                    analyticsManager.resetSession()
                }
                return Unit
            }
        }
    }

    /**
     * Ensures a valid client token is requested on startup
     */
    fun ensureValidClientTokenOnStartup() = viewModelScope.launch(mainDispatcher) {
        getClientToken.execute()
    }

    /**
     * Each trigger is sent at most once per ViewModel instance.
     */
    private var loggedInSent = false
    private var safeToShowSent = false

    /**
     * Keep this block below the channel and flag properties. Kotlin runs initializers in textual
     * order, and the coroutines launched here use them.
     */
    init {
        watchAuthState()
        watchApiErrors()
        scheduleBookingExpiryNotifications()
        deleteExpiredRecentSearches()
    }

    private fun sendLoggedInTrigger() {
        if (!loggedInSent) {
            // Only called from the logged-in branch, so the value sent is always "TRUE".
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

    fun onHowCanWeHelpDismissed() {
        viewModelScope.launch(Dispatchers.IO){
            if (!tooltipManager.isVisible()) {
                sendSafeToShowTrigger()
            } else {
                // While a tooltip is visible, the trigger is deferred until the map panning event
                // is done.
                tooltipManager.checkEventDone(TooltipEvent.MAP_PANNING, { sendSafeToShowTrigger() })
            }
        }
    }

    fun splashFinished() = viewModelScope.launch(mainDispatcher) {
        // emit on a MutableStateFlow never suspends. It only sets the value.
        firstFlagState.emit(true)
    }

    fun setSecondFlag(value: Boolean) {
        secondFlagState.value = value
    }

    fun scheduleBookingExpiryNotifications() {
        // Passes viewModelScope, which is cancelled when this ViewModel is cleared.
        bookingExpiryNotificationScheduler.startExpiryAlarmScheduler(viewModelScope)
    }
}
