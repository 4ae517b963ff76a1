/*
 * Holds the inputs for the booking confirmation screen and derives from them the texts, string
 * resources and logos that the screen shows. Every derived value reads the first booking in the
 * list. The list size alone decides whether a reference is shown and whether the button label is
 * singular or plural. Plain properties are computed once, at construction, from that booking's
 * currency locale. The Composable getters resolve strings through stringResource, so they must be
 * called during composition.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.ImageUrlState
import com.welrivex.yourparkingspace.data.payments.CardLogos
import com.welrivex.yourparkingspace.data.payments.PaymentProviderLogos
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * As a data class, copy() with a changed flag such as isEditing builds a new instance, so every
 * derived property is recomputed.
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
    val hourlyPriceData: BookingConfirmationFragment.HourlyPriceData?,
    val cardLast4: String = "",
    val showRoktOffer: Boolean = false,
    val expressUser: ExpressUser? = null,
    val user: User? = null,
) {
    /**
     * With an empty bookings list this falls back to a default Booking, so every derived value
     * below still resolves without a null check; exampleEmptyBooking exercises that path.
     */
    val booking = bookings.firstOrNull() ?: Booking()

    /**
     * This locale drives the three formatters and the next billing date text; a booking without a
     * currency formats as UK.
     */
    val locale = booking.currency?.locale ?: Locale.UK

    // Date, time and price formatters
    val timeFormat = SimpleDateFormat("HH:mm", locale)
    /**
     * Currency formatting uses the same locale, so the symbol and separators match the booking's
     * currency.
     */
    val priceFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)
    val hourlyDateFormat = SimpleDateFormat("dd/MM/yy", locale)

    /**
     * Express mode depends only on an express user being present; user is never consulted.
     */
    val isExpressBooking = expressUser != null

    val bookingTitleText = booking.space?.title

    @Composable
    fun getBookingTitleSubText(): String {
        // Bookings flagged mppBooking show the site id instead of a reference number, or an empty
        // string when space or siteId is null.
        return if (booking.mppBooking) {
            booking.space?.siteId?.toString() ?: ""
        } else {
            stringResource(R.string.booking_reference_text, "${booking.id}")
        }
    }

    @Composable
    fun getBillingFrequencyText(): String {
        // The frequency is truncated to an Int, so 12.12 in the monthly example becomes 12 and
        // selects the longer-duration text with 12 as its argument; exactly 1 gives the monthly
        // text, and missing details or a null frequency give an empty string.
        return ltBookingDetails?.billingFrequency?.toInt()?.let {
            if (it == 1) {
                stringResource(R.string.billing_frequency_monthly_text)
            } else {
                stringResource(
                    R.string.billing_frequency_longer_duration_text,
                    it
                )
            }
        } ?: ""
    }

    val bookingHeaderTextRes: Int
        get() = when {
            // Order matters: editing wins over the started site-id caption even when that
            // condition also holds.
            isEditing -> R.string.update_booking_confirmation_caption
            hasSiteId && booking.hasStarted -> R.string.siteId_started_booking_confirmation_caption
            else -> R.string.booking_confirmation_caption
        }

    @Composable
    fun getNextBillingDateText(): String {
        // The date is passed even when it is null, and a month-year format goes in as the
        // delimiter argument.
        return buildDateTextWithDaySuffix(
            date = ltBookingDetails?.nextBillingDate,
            locale = locale,
            delimiter = SimpleDateFormat("MMM yyyy", locale)
        )
    }

    val paymentCardLogoRes: Int
        get() = when (paymentType) {
            // Without a payment, an edit shows the provider logo for NO_PAYMENT, while a new
            // booking shows the referral code icon, matching the discount text in paymentTextRes.
            PaymentType.NO_PAYMENT -> if (isEditing) {
                PaymentProviderLogos.getLogo(paymentType)
            } else {
                R.drawable.ic_payment_method_referral_code
            }

            PaymentType.CARD -> {
                // The logo depends on cardBrand, which is an empty string unless a brand is
                // supplied.
                CardLogos.getLogo(cardBrand)
            }

            else -> {
                PaymentProviderLogos.getLogo(paymentType)
            }
        }

    val paymentTextRes: Int
        get() = when (paymentType) {
            PaymentType.NO_PAYMENT -> if (isEditing) {
                R.string.no_payment_text
            } else {
                R.string.no_payment_discount_text
            }

            PaymentType.CARD -> R.string.card_text
            PaymentType.GOOGLE_PAY -> R.string.google_pay_text
            PaymentType.PAYPAL -> R.string.paypal_text
        }

    @Composable
    fun getBookingMessage(): String {
        // All four strings are resolved before the branch, so the same stringResource calls run on
        // every composition in either case.
        val mppMessage = stringResource(R.string.booking_message_site_id_started)
        val expressBookingMessage = stringResource(R.string.booking_message_express)
        val preBookMessage1 = stringResource(R.string.booking_message_pre_book1)
        val preBookMessage2 = stringResource(R.string.booking_message_pre_book2)
        return when {
            // This is the same test as the started site-id header caption, but isEditing is not
            // checked here, so an edited started booking still gets the started message.
            hasSiteId && booking.hasStarted ->
                "$mppMessage $expressBookingMessage"

            else ->
                "$preBookMessage1 $expressBookingMessage $preBookMessage2"
        }
    }

    /**
     * The reference shows only for exactly one booking; an empty list hides it even though the
     * fallback booking still supplies an id to getBookingTitleSubText.
     */
    val showBookingReference
        get() = bookings.size == 1

    val viewBookingButtonTextRes
        get() = if (bookings.size > 1) {
            R.string.view_bookings_button_label
        } else {
            R.string.view_booking_button_label
        }

    /**
     * Sample states whose arguments are passed by position in constructor order.
     */
    companion object{
        val exampleHourlyBooking = BookingConfirmationState(
            listOf(Booking.example),
            null,
            PaymentType.NO_PAYMENT,
            "visa",
            false,
            true,
            ImageUrlState.NoUrl,
            RentalType.HOURLY,
            BookingConfirmationFragment.HourlyPriceData(120.23, 150.23),
            "2345",
            false,
            null,
            null
        )
        val exampleHourlyMultipleBookings = BookingConfirmationState(
            listOf(Booking.example, Booking.example),
            null,
            PaymentType.CARD,
            "visa",
            false,
            true,
            ImageUrlState.Loading,
            RentalType.HOURLY,
            BookingConfirmationFragment.HourlyPriceData(1200.23, 1500.23),
            "2345",
            false,
            null,
            null
        )

        /**
         * A billingFrequency of 12.12 here exercises the non-monthly branch of
         * getBillingFrequencyText.
         */
        val exampleMonthlyBooking = BookingConfirmationState(
            listOf(Booking.example),
            LongTermBookingDetails(
                startDate = Date(22, 11, 12, 2, 0),
                endDate = Date(22, 11, 12, 2, 0),
                nextBillingDate = Date(22, 11, 12, 2, 0),
                billingFrequency = 12.12,
                totalPrice = 12.23,
                rollingPeriod = true,
                amountInMonthUom = 12.12,
                previousEndMonthId = 0.0,
            ),
            PaymentType.PAYPAL,
            "visa",
            false,
            true,
            ImageUrlState.Loading,
            RentalType.MONTHLY,
            null,
            "2345",
            false,
            null,
            null
        )

        /**
         * With no bookings, showBookingReference is false and the button label is singular, while
         * the title and locale come from the fallback booking.
         */
        val exampleEmptyBooking = BookingConfirmationState(
            emptyList(),
            LongTermBookingDetails(
                startDate = Date(22, 11, 12, 2, 0),
                endDate = Date(22, 11, 12, 2, 0),
                nextBillingDate = Date(22, 11, 12, 2, 0),
                billingFrequency = 12.12,
                totalPrice = 12.23,
                rollingPeriod = true,
                amountInMonthUom = 12.12,
                previousEndMonthId = 0.0,
            ),
            PaymentType.PAYPAL,
            "visa",
            false,
            true,
            ImageUrlState.Loading,
            RentalType.MONTHLY,
            null,
            "2345",
            false,
            null,
            null
        )
    }
}
