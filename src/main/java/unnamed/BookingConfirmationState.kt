package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Data class representing the state of booking confirmation
 * @property ltBookingDetails Details of the long-term booking if applicable
 * @property paymentType The type of payment used for the booking
 * @property cardBrand The brand of the credit card used
 * @property isEditing Whether the booking is being edited
 * @property hasSiteId Whether the booking has a site ID
 * @property vehicleMakeImageUrlState The state of the vehicle make image
 * @property bookingType The type of booking rental
 * @property hourlyPriceData Data related to hourly pricing
 * @property cardLast4 The last four digits of the credit card
 * @property showRoktOffer Whether to show the Rokt offer
 * @property expressUser The express user if applicable
 */
data class BookingConfirmationState(
    val bookings: List<Booking>,
    val ltBookingDetails: LongTermBookingDetails?,
    val paymentType: PaymentType,
    val cardBrand: String = "",
    val isEditing: Boolean = false,
    val hasSiteId: Boolean = false,
    val vehicleMakeImageUrlState: ImageUrlState = ImageUrlState.Initial,
    val bookingType: RentalType,
    val hourlyPriceData: HourlyPriceData?,
    val cardLast4: String = "",
    val showRoktOffer: Boolean = false,
    val expressUser: ExpressUser? = null,
    val user: User? = null
) {
    /**
     * With no bookings, a placeholder Booking starting now stands in, so every derived value below
     * still has a booking to read; sampleEmpty takes this path.
     */
    val booking: Booking = bookings.firstOrNull() ?: Booking(startDate = Date())
    /**
     * All three formatters use the first booking's currency locale.
     */
    val locale: Locale = booking.currency.locale
    /**
     * SimpleDateFormat is not thread-safe, and each state instance holds its own formatters.
     */
    val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", locale)
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)
    val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yy", locale)
    /**
     * Body properties are computed in the constructor, so copy() derives them again from the new
     * arguments.
     */
    val hasExpressUser: Boolean = expressUser != null
    val spaceTitle: String? = booking.space?.title

    /**
     * Returns the appropriate title resource ID based on booking count
     */
    fun getBookingTitleRes(): Int = if (bookings.size > 1) Strings.bookingTitleMultiple else Strings.bookingTitleSingle

    /**
     * Returns the appropriate text for the booking message
     */
    @Composable
    fun getBookingMessage(): String {
        // All four strings are read before branching, so the same composable calls run whichever
        // message is built.
        val startedText = stringResource(Strings.bookingMessageStarted)
        val dateText = stringResource(Strings.bookingMessageDetails)
        val notStartedText = stringResource(Strings.bookingMessageNotStarted)
        val endText = stringResource(Strings.bookingMessageEnd)

        // The started wording needs both a site ID and a started booking; otherwise the end text
        // is appended too.
        return if (hasSiteId && booking.hasStarted) {
            "$startedText $dateText"
        } else {
            "$notStartedText $dateText $endText"
        }
    }

    /**
     * Returns the appropriate header text resource ID based on editing status and site ID
     */
    fun getHeaderTextRes(): Int = when {
        // Editing is checked first and overrides the started header.
        isEditing -> Strings.headerEditing
        hasSiteId && booking.hasStarted -> Strings.headerStarted
        else -> Strings.headerDefault
    }

    /**
     * Returns the appropriate icon resource ID based on payment type
     */
    fun getPaymentIcon(): Int = when (paymentType) {
        PaymentType.GOOGLE_PAY -> PaymentTypeIcons.iconFor(paymentType)
        // Card icons come from the brand string, unlike the other payment types.
        PaymentType.CARD -> CardBrands.findBrandId(cardBrand)
        // Without editing, NO_PAYMENT uses its own icon rather than the payment-type icon.
        PaymentType.NO_PAYMENT -> if (isEditing)
            PaymentTypeIcons.iconFor(paymentType)
        else
            CardTypeConstants.noPaymentIcon

        else -> PaymentTypeIcons.iconFor(paymentType)
    }

    /**
     * Returns the appropriate text resource ID based on payment type
     */
    fun getPaymentTextRes(): Int = when (paymentType) {
        // There is no else branch: this compiles only while these four cases cover every
        // PaymentType.
        PaymentType.GOOGLE_PAY -> Strings.paymentGooglePay
        PaymentType.PAYPAL -> Strings.paymentPaypal
        PaymentType.CARD -> Strings.paymentCard
        PaymentType.NO_PAYMENT -> if (isEditing)
            Strings.paymentNoneEditing
        else
            Strings.paymentNone
    }

    /**
     * The site ID for MPP bookings, otherwise the formatted booking reference
     */
    val bookingTitleSubText: String
        /**
         * The getter is composable because stringResource needs a composition, so it can only be
         * read from composable code.
         */
        @Composable
        get() {
            return if (booking.mppBooking) {
                // An MPP booking with no space or site ID yields an empty string.
                booking.space?.siteId?.toString() ?: ""
            } else {
                stringResource(Strings.bookingReference, booking.id.toString())
            }
        }

    /**
     * Returns the billing frequency text for long-term bookings
     */
    @Composable
    fun getBillingFrequencyText(): String {
        // Null details or frequency yield an empty string; 1 uses the singular text, and any other
        // value fills the plural format, e.g. 3.
        return ltBookingDetails?.billingFrequency?.let { frequency ->
            if (frequency == 1) {
                stringResource(Strings.billingFrequencySingle)
            } else {
                stringResource(Strings.billingFrequencyMultiple, frequency)
            }
        } ?: ""
    }

    /**
     * Returns the monthly plan type text
     */
    @Composable
    fun getMonthlyPlanTypeText(): String {
        // Empty when the booking has no season plan.
        return booking.seasonPlan?.textRes?.let { textRes ->
            stringResource(textRes)
        } ?: ""
    }

    /**
     * Returns the next billing date text formatted for display
     */
    @Composable
    fun getNextBillingDateText(): String {
        return ltBookingDetails?.nextBillingDate.let {
            // Shows a month abbreviation and a four-digit year in the booking locale.
            it.toStringDate(locale, dateFormat = SimpleDateFormat("MMM yyyy", locale))
        }
    }

    /**
     * Returns whether this is a single booking or multiple bookings
     */
    fun isSingleBooking(): Boolean = bookings.size == 1

    /**
     * Preview fixtures covering hourly, multiple, monthly and empty-booking states.
     */
    companion object {
        /**
         * Sample state for hourly bookings preview
         */
        val sampleHourly: BookingConfirmationState = BookingConfirmationState(
            bookings = listOf(Booking.example),
            ltBookingDetails = null,
            paymentType = PaymentType.NO_PAYMENT,
            cardBrand = "visa",
            isEditing = false,
            hasSiteId = true,
            vehicleMakeImageUrlState = ImageUrlState.Preview,
            bookingType = RentalType.HOURLY,
            hourlyPriceData = HourlyPriceData(
                120.23,
                150.23
            ),
            cardLast4 = "2345",
            showRoktOffer = false
        )

        /**
         * Sample state for multiple bookings preview
         */
        val sampleMultipleBookings: BookingConfirmationState = BookingConfirmationState(
            bookings = listOf(Booking.example, Booking.example),
            ltBookingDetails = null,
            paymentType = PaymentType.CARD,
            cardBrand = "visa",
            isEditing = false,
            hasSiteId = true,
            bookingType = RentalType.HOURLY,
            hourlyPriceData = HourlyPriceData(
                1200.23,
                1500.23
            ),
            cardLast4 = "2345"
        )

        /**
         * Sample state for monthly bookings preview
         */
        val sampleMonthly: BookingConfirmationState = BookingConfirmationState(
            bookings = listOf(Booking.example),
            ltBookingDetails = LongTermBookingDetails(
                firstBillingDate = Date(22, 11, 12, 2, 0),
                lastBillingDate = Date(22, 11, 12, 2, 0),
                nextBillingDate = Date(22, 11, 12, 2, 0),
                billAmountPerCycle = 12.12,
                totalAmountPaid = 12.23,
                billingCycleAlignmentEnabled = true,
                startDateCharge = 12.12,
                saving = 0.0,
                startDateBillingValue = 5.0
            ),
            paymentType = PaymentType.PAYPAL,
            cardBrand = "visa",
            isEditing = false,
            hasSiteId = true,
            bookingType = RentalType.MONTHLY,
            hourlyPriceData = null,
            cardLast4 = "2345"
        )

        /**
         * Sample state with no bookings
         */
        val sampleEmpty: BookingConfirmationState = BookingConfirmationState(
            bookings = emptyList(),
            ltBookingDetails = LongTermBookingDetails(
                firstBillingDate = Date(22, 11, 12, 2, 0),
                lastBillingDate = Date(22, 11, 12, 2, 0),
                nextBillingDate = Date(22, 11, 12, 2, 0),
                billAmountPerCycle = 12.12,
                totalAmountPaid = 12.23,
                billingCycleAlignmentEnabled = true,
                startDateCharge = 12.12,
                saving = 0.0,
                startDateBillingValue = 5.0
            ),
            paymentType = PaymentType.PAYPAL,
            cardBrand = "visa",
            isEditing = false,
            hasSiteId = true,
            bookingType = RentalType.MONTHLY,
            hourlyPriceData = null,
            cardLast4 = "2345"
        )
    }

}
