/*
 * Holds what the booking confirmation screen shows, and derives display values from the first
 * booking and a few flags. The first booking sets the locale, and the locale drives every date and
 * currency formatter. Plain getters return string or drawable resource ids for the caller to
 * resolve. The @Composable getters resolve strings through stringResource, so they can only run
 * inside a composition. The companion provides sample states for a single hourly booking, multiple
 * hourly bookings, a monthly booking and an empty booking list.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.ImageUrlState
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.CardBrands
import unnamed.PaymentTypeIcons

/**
 * ltBookingDetails feeds the billing-date and billing-frequency texts, and a null value gives
 * empty or date-less text there.
 */
data class BookingConfirmationState(
    val bookings: List<Booking>,
    val ltBookingDetails: LongTermBookingDetails?,
    val paymentType: PaymentType,
    val cardBrand: String = "",
    val isEditing: Boolean = false,
    val hasSiteId: Boolean = false,
    val vehicleMakeImageUrlState: ImageUrlState = ImageUrlState.Loading,
    val bookingType: RentalType,
    val hourlyPriceData: HourlyPriceData?,
    val cardLast4: String = "",
    val showRoktOffer: Boolean = false,
    val expressUser: ExpressUser? = null,
    val user: User? = null,
) {
    companion object {
        /**
         * Sample states. exampleEmptyBooking covers the empty-list fallback for booking.
         */
        val exampleHourlyBooking = BookingConfirmationState(
            bookings = listOf(Booking.Example),
            ltBookingDetails = null,
            paymentType = PaymentType.NO_PAYMENT,
            cardBrand = "visa",
            hasSiteId = true,
            vehicleMakeImageUrlState = ImageUrlState.NoUrl,
            bookingType = RentalType.HOURLY,
            hourlyPriceData = HourlyPriceData(120.23, 150.23),
            cardLast4 = "2345",
        )
        val exampleHourlyMultipleBookings = BookingConfirmationState(
            bookings = listOf(Booking.Example, Booking.Example),
            ltBookingDetails = null,
            paymentType = PaymentType.CARD,
            cardBrand = "visa",
            hasSiteId = true,
            bookingType = RentalType.HOURLY,
            hourlyPriceData = HourlyPriceData(1200.23, 1500.23),
            cardLast4 = "2345",
        )
        val exampleMonthlyBooking = BookingConfirmationState(
            bookings = listOf(Booking.Example),
            ltBookingDetails = LongTermBookingDetails(
                start = Date(22, 11, 12, 2, 0),
                firstBillingDate = Date(22, 11, 12, 2, 0),
                nextBillingDate = Date(22, 11, 12, 2, 0),
                recurringRentalPrice = 12.23,
                deposit = 0.00,
                billingFrequency = 5,
                preDiscountTotal = 12.12,
                discount = 0.00,
                arrangementFee = 0.00,
            ),
            paymentType = PaymentType.PAYPAL,
            cardBrand = "visa",
            hasSiteId = true,
            bookingType = RentalType.MONTHLY,
            hourlyPriceData = null,
            cardLast4 = "2345"
        )
        /**
         * With no bookings, booking takes the constructed fallback, so showBookingReference is
         * false and the view button label stays singular.
         */
        val exampleEmptyBooking = BookingConfirmationState(
            bookings = emptyList(),
            ltBookingDetails = LongTermBookingDetails(
                start = Date(22, 11, 12, 2, 0),
                firstBillingDate = Date(22, 11, 12, 2, 0),
                nextBillingDate = Date(22, 11, 12, 2, 0),
                recurringRentalPrice = 12.23,
                deposit = 0.00,
                billingFrequency = 5,
                preDiscountTotal = 12.12,
                discount = 0.00,
                arrangementFee = 0.00,
            ),
            paymentType = PaymentType.PAYPAL,
            cardBrand = "visa",
            hasSiteId = true,
            bookingType = RentalType.MONTHLY,
            hourlyPriceData = null,
            cardLast4 = "2345"
        )
    }

    // Falls back to an empty booking when the list is empty
    val booking: Booking = bookings.firstOrNull() ?: Booking(start = Date())

    /**
     * True only for exactly one booking, so it is false both for an empty list and for two or more
     * bookings.
     */
    val showBookingReference get() = bookings.size == 1

    /**
     * Taken from the displayed booking, so the formatters below always follow that booking's
     * locale rather than the device's.
     */
    val locale: Locale = booking.locale
    /**
     * The formatters are built once per state instance, and each copy() of the data class builds
     * new ones.
     */
    val timeFormat = SimpleDateFormat("HH:mm", locale)
    val priceFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)
    val hourlyDateFormat = SimpleDateFormat("dd/MM/yy", locale)
    val isExpressBooking = expressUser != null
    val bookingTitleText = booking.space?.title

    @Composable
    fun getBookingTitleSubText(): String = if (booking.mppBooking) {
        booking.space?.siteId?.toString().orEmpty()
    } else {
        stringResource(R.string.booking_reference_text, booking.id.toString())
    }

    @StringRes
    fun getBookingHeaderTextRes() = when {
        isEditing -> R.string.update_booking_confirmation_caption
        hasSiteId && booking.hasStarted -> R.string.siteId_started_booking_confirmation_caption
        else -> R.string.booking_confirmation_caption
    }

    @DrawableRes
    fun getPaymentCardLogoRes() = when (paymentType) {
        // NO_PAYMENT shows the referral-code icon for a new booking but the generic payment icon
        // while editing.
        PaymentType.NO_PAYMENT -> if (isEditing) {
            PaymentTypeIcons.iconFor(paymentType)
        } else {
            R.drawable.ic_payment_method_referral_code
        }

        // Cards look up a brand icon from cardBrand, which defaults to an empty string.
        PaymentType.CARD -> CardBrands.findBrandId(cardBrand)

        else -> PaymentTypeIcons.iconFor(paymentType)
    }

    @StringRes
    fun getPaymentTextRes() = when (paymentType) {
        PaymentType.NO_PAYMENT -> if (isEditing) {
            R.string.no_payment_text
        } else {
            R.string.no_payment_discount_text
        }

        PaymentType.CARD -> R.string.card_text
        PaymentType.GOOGLE_PAY -> R.string.google_pay_text
        PaymentType.PAYPAL -> R.string.paypal_text
    }

    @StringRes
    fun getViewBookingButtonTextRes() = if (bookings.size > 1) {
        R.string.view_bookings_button_label
    } else {
        R.string.view_booking_button_label
    }

    @Composable
    fun getNextBillingDateText(): String = buildDateTextWithDaySuffix(
        date = ltBookingDetails?.nextBillingDate,
        locale = locale,
        monthFormat = SimpleDateFormat("MMM yyyy", locale),
    )

    @Composable
    fun getBookingMessage(): String {
        val expressMsgPartOne = stringResource(id = R.string.booking_message_site_id_started)
        val expressMsgPartTwo = stringResource(id = R.string.booking_message_express)
        val longTermMsgPartOne = stringResource(id = R.string.booking_message_pre_book1)
        val longTermMsgPartTwo = stringResource(id = R.string.booking_message_pre_book2)

        // Uses the same started-site-id test as the header caption but ignores isEditing. The
        // express part appears in both messages, and in the long-term message it sits between the
        // two pre-book parts.
        return if (hasSiteId && booking.hasStarted) {
            "$expressMsgPartOne $expressMsgPartTwo"
        } else {
            "$longTermMsgPartOne $expressMsgPartTwo $longTermMsgPartTwo"
        }
    }

    @Composable
    fun getBillingFrequencyText(): String {
        // For example, a frequency of 1 gives the monthly text, 5 gives the longer-duration text
        // formatted with 5, and null details give an empty string.
        return ltBookingDetails?.billingFrequency?.let { frequency ->
            if (frequency == 1) {
                stringResource(id = R.string.billing_frequency_monthly_text)
            } else {
                stringResource(id = R.string.billing_frequency_longer_duration_text, frequency)
            }
        }.orEmpty()
    }

    @Composable
    fun getMonthlyPlanTypeText(): String {
        // Empty when the booking has no season plan or that plan has no text resource.
        return booking.seasonPlan?.textRes?.let { stringResource(id = it) }.orEmpty()
    }
}
