package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedFastTrackProductData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration.FastTrackConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.Airport

/** The edit fast-track screen's flags: the save button, the request in flight and the last error. */
data class EditFastTrackUiState(
    val saveButtonActive: Boolean = false,
    val loading: Boolean = false,
    val error: ErrorType? = null,
)

/** What the edit fast-track screen shows: its flags, the configuration being edited and the terminal. */
data class EditFastTrackScreenState(
    val uiState: EditFastTrackUiState = EditFastTrackUiState(),
    val editingConfiguration: FastTrackConfiguration = FastTrackConfiguration(),
    val terminalName: String? = null,
)

/** The booking and the purchased product variant that an edit is sent for. */
data class BookingParams(val bookingId: Long, val variantId: Int)

/** Turns a purchased fast-track product into the configuration that the edit screen starts from. */
object FastTrackConfigMapper {
    fun map(product: PurchasedFastTrackProductData): FastTrackConfiguration = with(product) {
        FastTrackConfiguration(
            productCode = productCode,
            airport = Airport(code = airport.code, name = airport.name),
            terminal = airport.terminal,
            departureDate = departureDate,
            numAdults = numAdults,
            numChildren = numChildren,
            firstNameState = EditTextOptionState(leadPassenger.firstName),
            lastNameState = EditTextOptionState(leadPassenger.lastName),
            emailState = EditTextOptionState(leadPassenger.email),
            mobileNumberState = EditTextOptionState(leadPassenger.mobile),
        )
    }
}
