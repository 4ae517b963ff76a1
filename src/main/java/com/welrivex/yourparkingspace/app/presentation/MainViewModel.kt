package com.welrivex.yourparkingspace.app.presentation

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MainViewModel(
    private val authUsecases: AuthUsecases,
    private val spaceUsecases: SpaceUsecases,
    private val bookingRepository: BookingRepository,
) : BaseViewModel() {

    fun handleDeepLinkWithSiteId(siteId: String) {
        viewModelScope.launch {
            // A non-numeric id returns without toggling loading or sending a result.
            val siteIdLong = siteId.toLongOrNull() ?: return@launch
            loadingFlow.emit(true)
            val spacesResult = retryUntilSuccess { siteIdSpaces.execute(siteId) }
            // The fetch takes the id as a string, but matching uses the parsed Long. No match
            // gives NotFound.
            val space = spacesResult.firstOrNull { it.siteId == siteIdLong }
            deepLinkChannel.send(
                if (space == null) DeepLinkResult.NotFound
                else loadSpaceDetails(space.id)?.let { DeepLinkResult.Found(it) }
                    ?: DeepLinkResult.NotFound
            )
            // Loading clears only after send returns, which may wait for a subscriber.
            loadingFlow.emit(false)
        }
    }

    private fun watchAuthState() {
        viewModelScope.launch {
            authUsecases.authState.collect { loggedIn ->
                isLoggedIn = loggedIn
                if (isLoggedIn) {
                    onLoggedIn()
                    // The collector's coroutine scope is passed so the loaded work belongs to this
                    // collection.
                    loadAuthenticatedData(this@launch)
                } else {
                    onLoggedOut()
                    bookingRepository.setCurrent(null)
                    bookingRepository.clear()
                }
                publishAuthState()
            }
        }
    }

    private fun watchApiErrors() {
        viewModelScope.launch {
            bookingRepository.apiErrorFlow.collect { result ->
                apiErrorChannel.send(
                    when (result) {
                        is ApiResult.ConnectionError -> ApiError.ConnectionLost
                        is ApiResult.ServerError -> ApiError.ServerFailure
                        else -> ApiError.GenericFailure
                    }
                )
            }
        }
    }

    fun handleDeepLinkWithSpaceParams(params: DeepLinkParams) {
        viewModelScope.launch {
            val spaceId = params.spaceId.toLongOrNull() ?: return@launch
            loadingFlow.emit(true)
            val spaceDetails = loadSpaceDetails(spaceId)
            deepLinkChannel.send(
                when {
                    spaceDetails == null -> DeepLinkResult.NotFound
                    params.isFullDetails -> DeepLinkResult.Found(spaceDetails)
                    else -> DeepLinkResult.SheetSearch(
                        spaceDetails.spaceInfo(),
                        params.rentalType,
                        params.startDate,
                        params.endDate,
                        params.planType,
                    )
                }
            )
            loadingFlow.emit(false)
        }
    }

    /**
     * With no subscriber, sent values are dropped. Otherwise send suspends while a subscriber's
     * single-slot buffer is full.
     */
    internal val deepLinkChannel = BroadcastChannel<DeepLinkResult>(1)

    internal val apiErrorChannel = BroadcastChannel<ApiError>(1)

    private val siteIdSpaces = spaceUsecases.fetchSitesSpacesBySiteId

    var isLoggedIn: Boolean = false

    /**
     * A StateFlow drops an emit equal to its current value, so repeated true or false reaches
     * collectors once. It starts at false.
     */
    private val loadingFlow: MutableSharedFlow<Boolean> = MutableStateFlow(false)

    /**
     * This must stay below the channel and flow properties. Initializers and init blocks run in
     * textual order, and the collectors launched here may start at once and use them.
     */
    init {
        bookingRepository.setRefreshCallback { refresh() }

        watchApiErrors()
        watchAuthState()
    }

    // Loading is only reported while both sources report true
    override val loading: Flow<Boolean> =
        combine(loadingFlow, authUsecases.authState) { first, second -> first && second }

    private fun refresh() {
        viewModelScope.launch {
            loadAuthenticatedData(this)
            publishAuthState()
        }
    }

    /**
     * first() throws on an empty list; only a null result or null data gives null.
     */
    private suspend fun loadSpaceDetails(spaceId: Long): SpaceDetails? =
        spaceUsecases.fetchSpaceDetails(spaceId)
            .execute()?.data
            ?.first()?.data
}
