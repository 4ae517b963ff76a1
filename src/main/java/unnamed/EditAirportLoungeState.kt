package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungeCardData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungesAirport
import kotlin.math.roundToInt

/** How the arrival-time button reads: as booked, changed and accepted, or refused. */
enum class InputState { Unchanged, Changed, Error }

/** The edit-lounge screen apart from the configuration: the booked lounge, its price in pence and the form's state. */
data class LoungeViewState(
    val price: Int = 0,
    val loungeCardData: LoungeCardData? = null,
    val isLoading: Boolean = false,
    val dateChangeButtonText: InputState = InputState.Unchanged,
    val isArrivalTimeValid: Boolean = true,
    val error: ErrorType? = null,
    val showSaveButton: Boolean = false,
) {
    /** Nothing is loading and the arrival time is one the lounge accepts. */
    fun isReady() = !isLoading && isArrivalTimeValid
}

data class LoungeScreenState(
    val viewState: LoungeViewState = LoungeViewState(),
    val productConfiguration: ProductConfiguration.AirportLoungeConfiguration = ProductConfiguration.AirportLoungeConfiguration(),
)

/** The configuration that a bought lounge stands for: its airport, arrival, passengers and lead passenger. */
object LoungeConfigMapper {
    fun toConfiguration(product: PurchasedProductData.PurchasedAirportLoungeProductData) =
        ProductConfiguration.AirportLoungeConfiguration(
            airport = LoungesAirport(code = product.airportCode, name = product.airportName),
            loungeArrivalTime = product.arrival,
            numAdults = product.numAdults,
            numChildren = product.numChildren,
            numInfants = product.numInfants,
            firstNameState = EditTextOptionState(product.leadPassenger.firstName),
            lastNameState = EditTextOptionState(product.leadPassenger.lastName),
            emailState = EditTextOptionState(product.leadPassenger.email),
            mobileNumberState = EditTextOptionState(product.leadPassenger.mobile),
        )
}

object PriceFormatter {
    /** A price in pounds as whole pence, e.g. 35.5 gives 3550. */
    fun toPence(price: Double): Int = (price * 100).roundToInt()
}
