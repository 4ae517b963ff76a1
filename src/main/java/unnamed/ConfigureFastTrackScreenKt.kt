/*
 * Builds the Compose screen for configuring a fast-track add-on. ConfigureFastTrackScreen collects
 * the configuration, quotes and loading flows from FastTrackQuotesViewModel and passes them, along
 * with view-model callbacks, into ConfigureFastTrack, which lays out the form in one scrolling
 * column. Every user edit leaves through a callback and comes back as new configuration state, so
 * the column keeps only its scroll position and a first-load flag. When loading ends and the
 * required fields are filled, the column scrolls to the bottom, except the first time. The screen
 * shows a progress indicator that stays up a little after loading stops.
 */
package unnamed

import android.icu.text.DateFormat
import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration.FastTrackConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold as ScaffoldWithTitle
import com.welrivex.yourparkingspace.utils.toPounds

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Stateless form body that draws whatever configuration, quotes and loading flag it is given and
 * reports every change through the lambdas. Passenger limits are fixed here at 20 adults and 10
 * children.
 */
@Composable
fun ConfigureFastTrack(
    modifier: Modifier = Modifier,
    configuration: FastTrackConfiguration,
    productLinks: List<ProductLink>,
    quotes: List<FastTrackQuote>,
    isLoading: Boolean,
    locale: Locale,
    onFlightDetailsClick: () -> Unit,
    onAdultCountChange: (Int) -> Unit,
    onChildCountChange: (Int) -> Unit,
    onQuoteSelected: (FastTrackQuote) -> Unit,
    onContactOptionChange: (type: ContactOption, forced: Boolean, value: String) -> Unit,
    onCancelClick: () -> Unit,
    onAddToBookingClick: (FastTrackConfiguration) -> Unit,
    onProductLinkClick: (String) -> Unit,
) {
    // Rebuilt on each recomposition from the given locale, so prices follow that locale's currency
    // symbol and grouping.
    val currencyFormatter = NumberFormat.getCurrencyInstance(locale)

    // The pattern gives a two-digit day, the locale's short month name and a four-digit year.
    val dateFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", locale)

    // Remembered so the scroll position survives recomposition; the effect at the end of this
    // function also drives it to scroll down.
    val scrollState = rememberScrollState()

    // Skips the first scroll to the bottom once loading has finished
    val loadingComplete = remember { mutableStateOf(true) }

    // The header image sits inside the scrolling column, so it scrolls away together with the
    // form.
    Column(modifier = modifier
        .verticalScroll(scrollState)
        .padding(bottom = 32.dp)
    ) {
        HeaderImage(Drawables.fastTrackHeader)

        Column(modifier = Modifier
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            ConfigHeader(textId = Strings.fastTrackHeading)

            Spacer(modifier = Modifier.height(16.dp))

            HorizontalDivider()

            FlightDetails(
                airportName = configuration.airport.name,
                departureDate = dateFormat.format(configuration.departureDate),
                modifier = Modifier
                    .padding(top = 24.dp),
                onClick = onFlightDetailsClick,
            )

            PassengerContactDetails(
                firstNameState = configuration.firstNameState,
                lastNameState = configuration.lastNameState,
                emailState = configuration.emailState,
                mobileNumberState = configuration.mobileNumberState,
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                updateContactOption = onContactOptionChange,
            )

            PassengerCounters(
                modifier = Modifier.padding(top = 24.dp),
                adults = configuration.numAdults,
                children = configuration.numChildren,
                onAdultCountChange = onAdultCountChange,
                onChildCountChange = onChildCountChange,
                maxAdults = 20,
                maxChildren = 10,
            )

            // Until the required fields are filled, neither quotes nor the empty state appear,
            // because quotes cannot yet apply to this booking.
            if (configuration.hasRequiredFields) {
                SectionHeading(
                    modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                    text = stringResource(Strings.quotesHeading),
                )

                // Only a non-empty list draws quote rows; an empty list shows a message that names
                // the chosen airport.
                if (quotes.isNotEmpty()) {
                    quotes.forEach { quote ->
                        val isSelected = (quote == configuration.selectedQuote)
                        // A quote whose value is null still gets a row, but with an empty price
                        // string.
                        val amount = quote.quote.value
                            ?.let { stringResource(Strings.quotePrice, currencyFormatter.format(it.toPounds())) }
                            .orEmpty()
                        // The counters' passengers, whom the quotes are fetched for.
                        val passengers = configuration.numAdults + configuration.numChildren

                        // Tapping a row hands that exact quote back; the selected row is the one
                        // equal to configuration.selectedQuote.
                        FastTrackQuoteRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp),
                            name = quote.name,
                            passengers = passengers,
                            price = amount,
                            selected = isSelected,
                            onClick = { onQuoteSelected(quote) },
                        )
                    }
                } else {
                    EmptyState(
                        image = Drawables.noQuotesImage,
                        title = stringResource(Strings.noQuotesTitle),
                        message = stringResource(Strings.noQuotesMessage, configuration.airport.name),
                    )
                }
            }

            // Links and their spacer are left out entirely when the list is empty, so no blank gap
            // is left behind.
            if (productLinks.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                ProductLinks(productLinks, logOutboundLinkClickEvent = onProductLinkClick)
            }

            Spacer(modifier = Modifier.height(32.dp))
        }

        FooterDivider()

        Spacer(modifier = Modifier.height(24.dp))

        // The action button needs all three conditions; for example, if a quote is selected while
        // editing is still in progress, the button stays disabled. The configuration handed over
        // is the one captured in this composition.
        ConfigButtons(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = configuration.hasRequiredFields && configuration.isQuoteSelected && !configuration.isEditing,
            onCancelClick = onCancelClick,
            onActionClick = { onAddToBookingClick(configuration) },
        )
    }

    // The effect restarts only when isLoading changes. The first time it sees loading finished
    // with the required fields filled, it just clears the flag. Each later time, it animates to
    // the bottom over 900 ms so the quotes come into view. If the required fields are still
    // missing, the flag stays set, so the first qualifying finish after that is the one skipped.
    LaunchedEffect(key1 = isLoading) {
        if (!isLoading && configuration.hasRequiredFields) {
            if (!loadingComplete.value) {
                scrollState.animateScrollTo(
                    scrollState.maxValue,
                    TweenSpec(durationMillis = 900, easing = FastOutSlowInEasing),
                )
            } else {
                loadingComplete.value = false
            }
        }
    }
}

/**
 * Wires the view model to the form. Navigation choices (back, cancel, time picker, adding to the
 * booking) are left to the caller.
 */
@Composable
fun ConfigureFastTrackScreen(
    viewModel: FastTrackQuotesViewModel,
    locale: Locale,
    onBackClick: () -> Unit,
    onTimePickerClick: (Date) -> Unit,
    onAddToBookingClick: (FastTrackConfiguration) -> Unit,
    onCancelClick: () -> Unit,
) {
    // These initial values apply until each flow emits: a default configuration, no quotes, and
    // not loading.
    val configuration by viewModel.configuration.collectAsState(initial = FastTrackConfiguration())
    val quotes by viewModel.quotes.collectAsState(initial = emptyList())
    val loading by viewModel.loading.collectAsState(initial = false)

    // Kept apart from loading so the indicator can hide later than loading ends.
    val showLoading = remember { mutableStateOf(false) }

    ScaffoldWithTitle(
        title = stringResource(Strings.configureFastTrackTitle),
        onBackClick = onBackClick,
    ) { padding ->
        ConfigureFastTrack(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(Colors.screenBackground))
                .padding(padding),
            configuration = configuration,
            productLinks = viewModel.productLinks,
            quotes = quotes,
            isLoading = loading,
            locale = locale,
            onFlightDetailsClick = { onTimePickerClick(configuration.departureDate) },
            onAdultCountChange = viewModel::updateAdultCount,
            onChildCountChange = viewModel::updateChildCount,
            onQuoteSelected = viewModel::selectProduct,
            onContactOptionChange = viewModel::updateContactOption,
            onCancelClick = onCancelClick,
            onAddToBookingClick = onAddToBookingClick,
            onProductLinkClick = viewModel::openLink,
        )

        // Showing is immediate: when loading becomes true while the indicator is hidden, there is
        // no delay. Hiding waits 500 ms. If loading turns true again during that wait, the effect
        // is cancelled and relaunched. The indicator is still showing, so it waits another 500 ms
        // and then stays visible.
        LaunchedEffect(loading) {
            if (showLoading.value) {
                // Keep the indicator visible for a moment before updating it
                delay(500)
            }
            showLoading.value = loading
        }

        // Drawn after the form at full size, while showLoading is true.
        if (showLoading.value) {
            CircularProgressIndicator(modifier = Modifier
                .fillMaxSize())
        }
    }
}

/**
 * Shows the airport as a read-only value above a tappable date field. The heading defaults to the
 * departure-date label. The screen's tap handler opens the time picker with the configuration's
 * departure date.
 */
@Composable
private fun FlightDetails(
    airportName: String,
    departureDate: String,
    modifier: Modifier = Modifier,
    heading: Int = Strings.departureDateLabel,
    onClick: () -> Unit,
) = Column(modifier = modifier) {
    // A plain label and value with no click handling, so the airport cannot be changed from here.
    LabelledValue(
        stringResource(Strings.airportLabel),
        airportName,
        Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
    )

    SelectableField(
        stringResource(heading),
        departureDate,
        onClick = onClick,
    )
}
