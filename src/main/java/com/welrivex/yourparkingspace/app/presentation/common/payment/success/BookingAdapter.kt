/*
 * Shows a list of bookings in a RecyclerView, with one row layout picked by the rental type fixed
 * at construction. Hourly rows show each booking's start and end times, while monthly rows show a
 * styled start month and a price text shared by every row. Both creating and binding a row switch
 * on the same rentalType, so each row's holder always matches its layout. The time and date
 * formatters are built once with the adapter's locale and reused by all rows.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.databinding.HourlyBookingItemBinding
import com.welrivex.yourparkingspace.databinding.MonthlyBookingItemBinding
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.utils.getDateTextWithDaySuffix

import java.text.SimpleDateFormat
import java.util.Locale

class BookingAdapter(
    private val rentalType: RentalType,
    private val bookings: List<Booking>,
    private val longTermPriceText: SpannableString?,
    private val locale: Locale = Locale.UK,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val timeFormat = SimpleDateFormat("HH:mm", locale)
    private val hourlyDateFormat = SimpleDateFormat("dd/MM/yy", locale)

    /**
     * viewType is ignored, since rentalType decides the layout for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (rentalType) {
            RentalType.HOURLY -> HourlyBookingViewHolder(
                HourlyBookingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            RentalType.MONTHLY -> MonthlyViewHolder(
                MonthlyBookingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (rentalType) {
            // The cast matches because onCreateViewHolder built the holder from this same
            // rentalType.
            RentalType.HOURLY -> (holder as HourlyBookingViewHolder).bind(bookings[position])
            RentalType.MONTHLY -> (holder as MonthlyViewHolder).bind(bookings[position])
        }
    }

    override fun getItemCount(): Int = bookings.count()

    inner class HourlyBookingViewHolder(private val binding: HourlyBookingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(booking: Booking) {
            // Both start and end must be set, because !! throws NullPointerException on a null
            // value.
            binding.bookingView.setTimes(
                booking.start!!,
                booking.end!!,
                timeFormat,
                hourlyDateFormat,
            )
        }
    }

    inner class MonthlyViewHolder(val binding: MonthlyBookingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each monthly holder keeps its own month-and-year formatter, built with the adapter's
         * locale.
         */
        private val monthFormat = SimpleDateFormat("MMMM yyyy", locale)

        fun bind(booking: Booking) {
            with(binding.root.context) {
                val startDateFormatted = getDateTextWithDaySuffix(
                    date = booking.start,
                    locale = locale,
                    dateFormat = monthFormat,
                )

                // The span and the date substring are both passed to getSpannedText along with the
                // full content.
                val redColor = TextAppearanceSpan(this, R.style.BookingSummaryValues)
                // The label and the date go on separate lines, joined by a newline.
                val content = getString(R.string.monthly_parking_starts_label) + "\n" + startDateFormatted

                binding.startDate.text = getSpannedText(
                    content,
                    startDateFormatted,
                    redColor,
                    false,
                )

                // Every monthly row shows the same price text, and it may be null.
                binding.price.text = longTermPriceText
            }
        }
    }
}
