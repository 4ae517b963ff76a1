/*
 * Holds the fast-track configuration being edited and fetches quotes whenever the airport,
 * departure date or passenger counts change. Callers call configure first: it seeds the
 * configuration state, remembers the chosen terminal and product links, and starts the quote
 * observer. Each setter rewrites the one configuration state flow. The quote parameters derived
 * from it are deduplicated and debounced, and each new set triggers a fetch. A successful fetch
 * publishes the quotes and writes a chosen quote back into the configuration, with the loading
 * flag raised for the length of the fetch.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetFastTrackQuotes
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FastTrackQuotesViewModel(
    private val quotesUseCase: GetFastTrackQuotes,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val configurationState = MutableStateFlow(ProductConfiguration.FastTrackConfiguration())
    private val configurationFlow = configurationState.asStateFlow()
    /**
     * Only these four fields drive a fetch. Because of distinctUntilChanged, contact edits and
     * quote selection do not start another request, and neither does the write-back done after a
     * fetch.
     */
    private val quoteParamsFlow = configurationState
        .map {
            QuoteParams(
                airportCode = it.airport.code,
                departureDate = it.departureDate,
                numAdults = it.numAdults,
                numChildren = it.numChildren
            )
        }
        .distinctUntilChanged()
    /**
     * Starts true so the screen shows loading until the first fetch completes, which is at least
     * one second after configure because of the debounce.
     */
    private val loadingState = MutableStateFlow(true)
    private val loadingFlow = loadingState
    private val quotesState = MutableStateFlow<List<FastTrackQuote>>(listOf())
    private val quotesFlow = quotesState

    var productLinks = listOf<ProductLink>()
        private set
    /**
     * Read by fetchFastTrackQuotes to prefer a quote on this terminal when a new quote list
     * arrives.
     */
    private var selectedTerminal: String? = null
    private var quoteParamsJob: Job? = null

    val loading: Flow<Boolean> = loadingFlow
    val configuration: Flow<ProductConfiguration.FastTrackConfiguration> = configurationFlow
    val quotes: Flow<List<FastTrackQuote>> = quotesFlow

    fun configure(
        configuration: ProductConfiguration.FastTrackConfiguration,
        productLinks: List<ProductLink>
    ) {

        // Set before the observer starts, so the state flow's replayed value is this configuration
        // rather than the default.
        configurationState.value = configuration
        selectedTerminal = configuration.selectedQuote?.terminal
        this@FastTrackQuotesViewModel.productLinks = productLinks

        observeQuoteParams()

        analyticsManager.trackScreenView("Configure Fast Track", "configure_fast_track")
    }
    
    fun openLink(linkUrl: String) {
        analyticsManager.trackLinkClicked(linkUrl)
    }

    /**
     * Waits for 1000 ms of no change before fetching, and collectLatest cancels a fetch still
     * running when newer params arrive. Each call replaces the previous collector.
     */
    fun observeQuoteParams(): Job {
        // Cancels the previous collector so repeated configure calls never leave two fetch loops
        // running.
        quoteParamsJob?.cancel()
        return viewModelScope.launch {
            quoteParamsFlow
                .debounce(1000)
                .collectLatest { params -> fetchFastTrackQuotes(params) }
        }.also { quoteParamsJob = it }
    }

    /**
     * Remembering the terminal means a later refetch, for example after a date change, keeps this
     * terminal if the new quotes still offer it.
     */
    fun selectProduct(quote: FastTrackQuote) = viewModelScope.launch {
        setSelectedTerminal(quote.terminal)
        configurationState.update {
            it.copy(
                productCode = quote.productCode,
                terminal = quote.terminal,
                selectedQuote = quote
            )
        }
    }

    fun setDepartureDate(date: Date) = viewModelScope.launch {
        configurationState.update { it.copy(departureDate = date) }
    }

    fun setSelectedTerminal(selectedTerminal: String?) {
        this@FastTrackQuotesViewModel.selectedTerminal = selectedTerminal
    }

    fun updateAdultCount(newAdultCount: Int) = viewModelScope.launch {
        configurationState.update { it.copy(numAdults = newAdultCount) }
    }

    fun updateChildCount(newChildCount: Int) = viewModelScope.launch {
        configurationState.update { it.copy(numChildren = newChildCount) }
    }

    /**
     * At most one contact field is marked as editing afterwards. A type outside the four handled
     * cases only clears every flag.
     */
    fun updateContactOption(type: ContactOption, editable: Boolean, text: String) = viewModelScope.launch {
        configurationState.update {
            // Every field's flag is cleared before the changed field is set
            var firstNameState = it.firstNameState.copy(isEditing = false)
            var lastNameState = it.lastNameState.copy(isEditing = false)
            var emailState = it.emailState.copy(isEditing = false)
            var mobileNumberState = it.mobileNumberState.copy(isEditing = false)

            when (type) {
                // Only the chosen field takes the new text and editable flag; the other three keep
                // their text with isEditing cleared.
                ContactOption.FirstName -> firstNameState = firstNameState.copy(text, editable)
                ContactOption.LastName -> lastNameState = lastNameState.copy(text, editable)
                ContactOption.Email -> emailState = emailState.copy(text, editable)
                ContactOption.Mobile -> mobileNumberState = mobileNumberState.copy(text, editable)
                else -> {}
            }

            it.copy(
                firstNameState = firstNameState,
                lastNameState = lastNameState,
                emailState = emailState,
                mobileNumberState = mobileNumberState
            )
        }
    }

    private suspend fun fetchFastTrackQuotes(params: QuoteParams) {
        loadingState.value = true

        // The stale loading flag is not reset if this call is cancelled by collectLatest, because
        // the newer fetch sets it again.
        val quotesResult = quotesUseCase.execute(
            params.airportCode,
            params.departureDate,
            params.numAdults,
            params.numChildren
        )

        // On Error the previous quotes and selection are kept and only the error is logged.
        when (quotesResult) {
            is Result.Success -> {
                // A null list is treated as empty. An empty list leaves the current selection in
                // the configuration untouched.
                val quotes = quotesResult.value.orEmpty()
                // With quotes on terminals T1 and T2 and selectedTerminal T2, the T2 quote is
                // selected. With selectedTerminal T3 or null, the T1 quote, being first, is
                // selected.
                quotesState.value = quotes
                (quotes.firstOrNull { it.terminal == selectedTerminal }
                    ?: quotes.firstOrNull())
                    ?.let { quote ->
                        configurationState.update {
                            it.copy(
                                productCode = quote.productCode,
                                terminal = quote.terminal,
                                selectedQuote = quote
                            )
                        }
                    }
            }
            is Result.Error -> quotesResult.logError()
        }

        // Reached after both Success and Error, so the spinner clears either way.
        loadingState.value = false
    }

    /**
     * Data class equality is what lets distinctUntilChanged drop repeated parameter sets.
     */
    data class QuoteParams(
        val airportCode: String,
        val departureDate: Date,
        val numAdults: Int,
        val numChildren: Int
    )

}
