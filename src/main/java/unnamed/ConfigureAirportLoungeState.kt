package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFiltering
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote

/**
 * What the lounge configure screen shows: the lounges left by the filters out of quoteCount quoted, the filters,
 * loading, the last error and the configuration so far.
 */
data class ConfigureAirportLoungeState(
    val quoteCount: Int = 0,
    val filtering: LoungeQuoteFiltering = LoungeQuoteFiltering(),
    val quotes: List<AirportLoungeQuote> = emptyList(),
    val isLoading: Boolean = false,
    val error: ErrorType? = null,
    val configuration: ProductConfiguration.AirportLoungeConfiguration = ProductConfiguration.AirportLoungeConfiguration(),
)
