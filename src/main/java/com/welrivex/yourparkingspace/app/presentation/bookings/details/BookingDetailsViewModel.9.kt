package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// Nested event, result and dialog types that the view model emits to its screen.
class BookingDetailsViewModel(
	private val getSpaceDetails: GetSpaceDetails,
) : ViewModel() {

    private val booking: StateFlow<Booking>
    private val availableProducts: Flow<List<Product>>

    enum class MessageType {
        BOOKING_UPDATED,
        BOOKING_NOT_FOUND,
        BOOKING_UPDATE_FAILED,
        BOOKING_UPDATED_DETAILS_FAILED,
        GENERIC_ERROR
    }

    enum class EventRequest {
        SpaceInformation,
        AccessHours,
        BookAgain,
        MppBookAgain,
        SimilarSpaces,
        AmendBooking,
        CancelBooking,
        ConfirmCancellationWhenUberExists,
        AddBookingToCalendar,
        Login,
        LoginToViewReceipt,
        LoginToAddExtras,
        LoginToAmendBooking,
        ManageExtras,
        AddBookingExtras
    }

    /**
     * The plain classes here compare by identity, so two results with equal payloads are never
     * equal; the objects are single instances.
     */
    sealed class EventResult {
        class SpaceInformation(val spaceDetails: SpaceDetails) : EventResult()
        class AccessHours(val spaceDetails: SpaceDetails) : EventResult()
        /**
         * info may be null, and the receiver has to handle that case.
         */
        class BookAgain(val info: BookAgainInfo?) : EventResult()
        class MppBookAgain(val spaceDetails: MppSpaceDetails) : EventResult()
        class SimilarSpaces(val spaces: List<SpaceSearchResult>) : EventResult()
        class UpdateBookingDetails(val spaceDetails: SpaceDetails) : EventResult()
        class CancelBooking(val spaceDetails: SpaceDetails) : EventResult()
        class AddBookingToCalendar(val spaceDetails: SpaceDetails?) : EventResult()
        /**
         * booking may be null, while space details and tariff are always present.
         */
        class ExtendMppBooking(
            val booking: Booking?,
            val spaceDetails: MppSpaceDetails,
            val spaceTariff: MppTariff
        ) : EventResult()

        class AdaDialog(val firstName: String?, val lastName: String?, val authToken: String?) : EventResult()

        object Login : EventResult()
        object LoginToAddExtras : EventResult()
        object LoginToViewReceipt : EventResult()
        object LoginToEditExtendBooking : EventResult()
        class ManageExtras(val availableProducts: List<Product>) : EventResult()
        class AddBookingExtras(val availableProducts: List<Product>) : EventResult()

        object ShowUberCancellationWarning : EventResult()
    }

    /**
     * A data class, so unlike the results it compares by value.
     */
    data class BookAgainInfo(
        val spaceDetails: SpaceDetails,
        val rentalDetails: RentalDetails
    )

    sealed class BarrierControlDialog {
        object BarrierAccess : BarrierControlDialog()
        /**
         * phoneNumber may be null, so the dialog has to cope with no number.
         */
        class BarrierNotOpening(val phoneNumber: String?) :
            BarrierControlDialog()

        object NetworkError : BarrierControlDialog()
    }

    /**
     * ViewEvent extends EventResult, so an exhaustive when over EventResult must also handle
     * ShowMessage and GeneratePdfFile.
     */
    sealed class ViewEvent : EventResult() {
        class ShowMessage(val type: MessageType) : ViewEvent()
        /**
         * Carries an open stream rather than bytes, so reading it consumes it and a second reader
         * gets only what is left.
         */
        class GeneratePdfFile(val fileName: String, val inputStream: InputStream) : ViewEvent()
    }
}
