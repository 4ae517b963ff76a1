/*
 * Drives an airport lounge configuration screen. It holds the current lounge configuration,
 * fetches lounge quotes when the fields that affect the quote change, and exposes a combined,
 * filtered screen state. setConfiguration starts a debounced collector on the derived quote
 * parameters. A successful fetch replaces the quote list, reconciles the selected quote and
 * rebuilds the terminal and duration filters. UI input arrives through onAction and
 * updateContactOption, which change the configuration or filter state, and one-shot navigation
 * requests go out through a rendezvous channel. The state flow recomputes the filtered quotes on
 * every change and may reselect a quote so the selection stays inside the visible list.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.AirportLoungeQuoteParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilter
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilterStatus
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilterType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFiltering
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.hasFilterSelected
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetAirportLoungeQuotes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import unnamed.ConfigureAirportLoungeState
import unnamed.LoungeInfoMapper

class ConfigureAirportLoungeViewModel(
    private val getAirportLoungeQuotes: GetAirportLoungeQuotes,
    private val analyticsManager: AnalyticsManager,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Rendezvous capacity means each send suspends until a collector of events receives it, so
     * events are never buffered; that is why the senders below run in their own coroutines.
     * receiveAsFlow hands each event to a single collector.
     */
    private val actionChannel = Channel<LoungeBottomSheet>(capacity = Channel.RENDEZVOUS)
    val events = actionChannel.receiveAsFlow()

    /**
     * Single source of truth for the configuration; it starts as a default configuration and is
     * overwritten by setConfiguration.
     */
    private val configurationState = MutableStateFlow(ProductConfiguration.AirportLoungeConfiguration())

    /**
     * Only the airport code, arrival time and passenger counts reach the quote request.
     * distinctUntilChanged stops edits to the selection or contact details from causing a refetch,
     * because those edits leave the mapped params equal.
     */
    private val quoteParams = configurationState.map {
        AirportLoungeQuoteParams(
            it.airport.code,
            it.loungeArrivalTime,
            it.numAdults,
            it.numChildren,
            it.numInfants
        )
    }.distinctUntilChanged()

    private val quotesState = MutableStateFlow<List<AirportLoungeQuote>>(emptyList())
    private val filteringState = MutableStateFlow(LoungeQuoteFiltering())
    /**
     * Starts true so the screen shows loading until the first fetch completes, which is at least
     * one debounce period after setConfiguration.
     */
    private val loadingState = MutableStateFlow(true)
    /**
     * Holds the params collector so setConfiguration can cancel it before starting another.
     */
    private var quoteParamsJob: Job? = null
    /**
     * Set on a failed fetch and reset only by clearError, not by a later successful fetch.
     */
    private val errorState = MutableStateFlow<ErrorType?>(null)
    /**
     * Cold flow: the combine runs once per collector and re-emits whenever any of the five sources
     * changes. quotes.size is the unfiltered count, while the list passed on is the filtered one.
     */
    val state = combine(
        quotesState,
        configurationState,
        loadingState,
        filteringState,
        errorState
    ) { quotes, config, isLoading, filtering, error ->
        val filteredQuotes = quotes.filterQuotes(filtering)
        // Side effect inside the combine: if the filters hide the current selection, a new
        // selection is written to configurationState, which makes the combine run again with the
        // updated configuration.
        filteredQuotes.selectDefaultQuote()
        ConfigureAirportLoungeState(
            quotes.size,
            filtering,
            filteredQuotes,
            isLoading,
            error,
            configuration = config
        )
    }.distinctUntilChanged()

    /**
     * Only reports the clicked link to analytics.
     */
    private fun openUrl(url: String) {
        analyticsManager.trackLinkClicked(url)
    }

    private fun observerQuoteParams(): Job {
        return viewModelScope.launch {
            // debounce waits for a full second with no new params before emitting, so rapid
            // passenger-count taps cause a single request. collectLatest cancels a fetch that is
            // still running when newer params arrive.
            quoteParams.debounce(1000).collectLatest {
                fetchAirportLoungeQuotes(it)
            }
        }
    }

    /**
     * Terminal filters are applied first, then duration filters. Within one group a quote passes
     * if it matches any selected key, and across groups it must pass both. Example: T1 and T2
     * selected plus duration 3 selected keeps only quotes in T1 or T2 whose stayDuration is 3. A
     * group with nothing selected filters nothing.
     */
    fun List<AirportLoungeQuote>.filterQuotes(
        filters: LoungeQuoteFiltering
    ): List<AirportLoungeQuote> = this
        .let { filteredQuotes ->
            if (filters.terminalFilters.hasFilterSelected()) {
                filteredQuotes.filter { quote ->
                    filters.terminalFilters.any { filter ->
                        filter.loungeQuoteFilterStatus == LoungeQuoteFilterStatus.Selected && filter.key == quote.terminal
                    }
                }
            } else {
                filteredQuotes
            }
        }.let { filteredQuotes ->
            if (filters.durationFilters.hasFilterSelected()) {
                // Duration keys are stored as strings, so stayDuration is compared through
                // toString; for example, 3 matches the key "3".
                filteredQuotes.filter { quote ->
                    filters.durationFilters.any { filter ->
                        filter.loungeQuoteFilterStatus == LoungeQuoteFilterStatus.Selected && filter.key == quote.stayDuration.toString()
                    }
                }
            } else {
                filteredQuotes
            }
        }

    fun clearError() {
        errorState.value = null
    }

    /**
     * Keeps the selection if it is still in the filtered list. Otherwise it picks the first
     * filtered quote, or clears the selection when the filtered list is empty. With an empty list
     * and no selection, the update writes an equal value, so the StateFlow does not emit again.
     */
    private fun List<AirportLoungeQuote>.selectDefaultQuote() {
        if (any { it.heProductCode == configurationState.value.selectedQuote?.heProductCode }) {
            return
        }
        val defaultQuote = firstOrNull()
        if (defaultQuote != null) {
            // selectLounge searches the unfiltered quotesState, and the default comes from a
            // filtered subset of that list, so the lookup succeeds.
            selectLounge(defaultQuote.heProductCode)
        } else {
            configurationState.update { it.copy(selectedQuote = null) }
        }
    }

    private suspend fun fetchAirportLoungeQuotes(params: AirportLoungeQuoteParams) {
        loadingState.value = true
        when (val result = getAirportLoungeQuotes.execute(
            params.airportCode,
            params.loungeArrivalTime,
            params.numAdults,
            params.numChildren,
            params.numInfants
        )) {
            is Result.Success -> {
                // A successful result with a null value is treated as no quotes.
                val quotes = result.value.orEmpty()
                quotesState.value = quotes
                val selectedLounge = configurationState.value.selectedQuote?.heProductCode
                // Keeps the user's choice across refetches when a quote with the same
                // heProductCode comes back. Otherwise it falls back to the first quote, or to null
                // for an empty list.
                val newSelectedQuote = quotes.firstOrNull {
                    it.heProductCode == selectedLounge
                } ?: quotes.firstOrNull()
                configurationState.update {
                    it.copy(
                        selectedQuote = newSelectedQuote,
                    )
                }
                // Filters are rebuilt only on success; on error the previous filter lists stay.
                updateFilters(quotes)
            }
            is Result.Error -> {
                // Clearing the quotes makes the combined state show an empty list alongside the
                // error.
                quotesState.value = emptyList()
                errorState.value = result.type
                result.logError()
            }
        }
        // Runs after either branch; a fetch cancelled by collectLatest does not reach it, and the
        // next fetch sets loading to true again.
        loadingState.value = false
    }

    fun setConfiguration(configuration: ProductConfiguration.AirportLoungeConfiguration) {
        configurationState.value = configuration
        // Parameter observation starts here, so no quotes are fetched until a configuration has
        // been set. A later call replaces the earlier collector.
        quoteParamsJob?.cancel()
        quoteParamsJob = observerQuoteParams()
        // Logged on every call, including repeated ones.
        analyticsManager.logScreenView("Configure Lounges", "configure_lounges")
    }

    /**
     * Passenger count and arrival time changes feed quoteParams and lead to a debounced refetch.
     * Navigation and sheet actions are sent as events, and filter toggles only touch
     * filteringState.
     */
    fun onAction(action: LoungeAction) {
        when (action) {
            is LoungeAction.AdultsChanged -> {
                configurationState.update { it.copy(numAdults = action.adults) }
            }
            is LoungeAction.ChildrenChanged -> {
                configurationState.update { it.copy(numChildren = action.children) }
            }
            is LoungeAction.InfantsChanged -> {
                configurationState.update { it.copy(numInfants = action.infants) }
            }
            is LoungeAction.AirportChanged -> {
                configurationState.update { it.copy(loungeArrivalTime = action.arrivalTime) }
            }
            is LoungeAction.ExtraInfoRequested -> {
                // Launched so that onAction returns at once, even though a rendezvous send waits
                // for the UI to collect.
                viewModelScope.launch(mainDispatcher) {
                    actionChannel.send(
                        LoungeBottomSheet.OpenBottomSheet(
                            when (action.information) {
                                is ExtraLoungeInformation.Gallery -> {
                                    LoungeBottomSheetType.Gallery(action.information.images)
                                }
                                is ExtraLoungeInformation.Info -> {
                                    // LoungeInfoMapper converts the info content into display
                                    // sections before it is sent.
                                    LoungeBottomSheetType.LoungeDetails(LoungeInfoMapper.toSections(action.information))
                                }
                            }
                        )
                    )
                }
            }
            is LoungeAction.ArrivalTimeClicked -> {
                viewModelScope.launch(mainDispatcher) {
                    // Passes the current arrival time so the picker opens on it.
                    actionChannel.send(LoungeBottomSheet.PickArrivalDate(configurationState.value.loungeArrivalTime))
                }
            }
            is LoungeAction.QuoteSelected -> {
                // Ignored if the code is not in the current quote list.
                selectLounge(action.loungeCode)
            }
            is LoungeAction.ContinuePressed -> {
                viewModelScope.launch(mainDispatcher) {
                    actionChannel.send(LoungeBottomSheet.AddToBooking)
                }
            }
            is LoungeAction.BackPressed -> {
                viewModelScope.launch(mainDispatcher) {
                    actionChannel.send(LoungeBottomSheet.CancelConfiguration)
                }
            }
            is LoungeAction.LinkClicked -> {
                openUrl(action.url)
            }
            is LoungeAction.FilterToggled -> {
                // Toggling changes filteringState, which makes the state combine refilter and
                // possibly reselect through selectDefaultQuote.
                when (action.filterType) {
                    LoungeQuoteFilterType.Terminal -> filteringState.update {
                        it.copy(
                            terminalFilters = filteringState.value.terminalFilters.toggleFilter(
                                action.key
                            )
                        )
                    }
                    LoungeQuoteFilterType.Duration -> filteringState.update {
                        it.copy(
                            durationFilters = filteringState.value.durationFilters.toggleFilter(
                                action.key
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Terminal options come from the first quote's airport terminal list, and a terminal is
     * available when at least one quote lies in it. Duration options are the distinct stay
     * durations sorted ascending; for example, durations 3, 2, 3 give the keys "2" and "3".
     */
    private fun updateFilters(quotes: List<AirportLoungeQuote>) {
        val departingAirport = quotes.firstOrNull()
        val allTerminalFilters = departingAirport
            ?.airport
            ?.airportLoungeTerminals
            ?.distinct() ?: emptyList()
        val allPossibleDurationFilters = quotes.map { it.stayDuration }.distinct().sorted()
        val availableTerminalFilters = quotes.map { it.terminal }.distinct()

        // First build: every terminal becomes a filter, Unselected if some quote uses it and
        // Unavailable otherwise. Later builds keep the existing keys and only re-evaluate
        // availability, so selections survive refetches.
        val newTerminalFilters = if (filteringState.value.terminalFilters.isEmpty()) {
            allTerminalFilters.map {
                LoungeQuoteFilter(
                    key = it.name,
                    text = it.name,
                    loungeQuoteFilterStatus = if (availableTerminalFilters.contains(it.name)) {
                        LoungeQuoteFilterStatus.Unselected
                    } else LoungeQuoteFilterStatus.Unavailable
                )
            }
        } else {
            // A Selected terminal that no longer has quotes becomes Unavailable and loses its
            // selection. When it has quotes again, it comes back as Unselected.
            filteringState.value.terminalFilters.map {
                val isAvailable = availableTerminalFilters.contains(it.key)

                when {
                    // If available, but has been filtered out, include in future results
                    isAvailable && it.loungeQuoteFilterStatus == LoungeQuoteFilterStatus.Unavailable ->
                        it.copy(loungeQuoteFilterStatus = LoungeQuoteFilterStatus.Unselected)
                    // Mark filters that are no longer available
                    !isAvailable -> it.copy(loungeQuoteFilterStatus = LoungeQuoteFilterStatus.Unavailable)
                    else -> it
                }
            }
        }.let {
            // partition keeps the relative order within each group, so unavailable terminals move
            // to the end: T1, T2, T3 with only T2 unavailable becomes T1, T3, T2.
            val (unavailable, available) = it.partition { it.loungeQuoteFilterStatus == LoungeQuoteFilterStatus.Unavailable }
            available + unavailable
        }

        // Durations are built only when the list is empty; afterwards they stay as they are,
        // including their selections.
        val newDurationFilters = if (filteringState.value.durationFilters.isEmpty()) {
            allPossibleDurationFilters.map {
                LoungeQuoteFilter(
                    key = it.toString(),
                    text = it.toString(),
                    loungeQuoteFilterStatus = LoungeQuoteFilterStatus.Unselected
                )
            }
        } else {
            filteringState.value.durationFilters
        }

        filteringState.value = LoungeQuoteFiltering(
            terminalFilters = newTerminalFilters,
            durationFilters = newDurationFilters
        )
    }

    /**
     * Looks up the code in the unfiltered quotes and stores the whole quote; an unknown code
     * leaves the selection unchanged.
     */
    private fun selectLounge(loungeCode: String) {
        val loungeQuote = quotesState.value.firstOrNull { it.heProductCode == loungeCode }
        if (loungeQuote != null)
            configurationState.update { it.copy(selectedQuote = loungeQuote) }
    }

    /**
     * Each call ends editing on all four contact fields, then writes the text and validity into
     * the one matching field; other ContactOption values only end editing. Returns the launched
     * Job.
     */
    fun updateContactOption(contactOption: ContactOption, isValid: Boolean, text: String) =
        viewModelScope.launch {
            configurationState.update { currentConfig ->
                var firstNameState = currentConfig.firstNameState.copy(isEditing = false)
                var lastNameState = currentConfig.lastNameState.copy(isEditing = false)
                var emailState = currentConfig.emailState.copy(isEditing = false)
                var mobileNumberState = currentConfig.mobileNumberState.copy(isEditing = false)

                when (contactOption) {
                    ContactOption.FirstName -> {
                        // copy is called positionally, so text and isValid fill the first two
                        // parameters of the field state.
                        firstNameState = firstNameState.copy(text, isValid)
                    }
                    ContactOption.LastName -> {
                        lastNameState = lastNameState.copy(text, isValid)
                    }
                    ContactOption.Email -> {
                        emailState = emailState.copy(text, isValid)
                    }
                    ContactOption.Mobile -> {
                        mobileNumberState = mobileNumberState.copy(text, isValid)
                    }
                    else -> {
                        // do nothing
                    }
                }

                currentConfig.copy(
                    firstNameState = firstNameState,
                    lastNameState = lastNameState,
                    emailState = emailState,
                    mobileNumberState = mobileNumberState
                )
            }
        }

    /**
     * Flips between Selected and Unselected for entries with the given key. Unavailable entries
     * stay as they are, and an unknown key returns an equal list.
     */
    private fun List<LoungeQuoteFilter>.toggleFilter(key: String): List<LoungeQuoteFilter> =
        map {
            if (it.key == key) {
                val newFilteredState = when (it.loungeQuoteFilterStatus) {
                    LoungeQuoteFilterStatus.Selected -> LoungeQuoteFilterStatus.Unselected
                    LoungeQuoteFilterStatus.Unselected -> LoungeQuoteFilterStatus.Selected
                    else -> it.loungeQuoteFilterStatus
                }
                it.copy(loungeQuoteFilterStatus = newFilteredState)
            } else it
        }
}
