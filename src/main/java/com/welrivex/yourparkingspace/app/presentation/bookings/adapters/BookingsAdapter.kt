/*
 * Drives a RecyclerView list of parking bookings grouped into upcoming, active and past sections,
 * each section headed by a header row, with an optional loading row for paging. Callers submit a
 * flat list of AdapterListItem values; each item's type picks the view holder in
 * onCreateViewHolder, and onBindViewHolder casts the holder to match. Booking rows fill shared
 * views first, then either the active layout, which runs a per-row CountDownTimer to the booking
 * end, or the inactive layout. Timers live on the holder and are cancelled on detach and on
 * recycling, and restarted on reattach from the stored end date.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingListItemBinding
import com.welrivex.yourparkingspace.app.databinding.BookingListLoadingRowBinding
import com.welrivex.yourparkingspace.app.databinding.LayoutBookingDateHeaderBinding
import com.welrivex.yourparkingspace.app.util.formatDateToDate
import com.welrivex.yourparkingspace.app.util.formatDateToTime
import com.welrivex.yourparkingspace.app.util.getDiffBtwDates
import com.welrivex.yourparkingspace.app.util.isSameDay
import com.welrivex.yourparkingspace.common.extensions.boldSpan
import com.welrivex.yourparkingspace.common.extensions.getCountDownTimeLeft
import com.welrivex.yourparkingspace.common.extensions.setVisibility
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.BookingStatus
import com.welrivex.yourparkingspace.utils.applyCountDownTimerColor
import java.text.NumberFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The two callbacks are supplied by the owner: onNextPageRequested fires while binding a row
 * flagged loadNextPage, and clickAction receives the Booking of a tapped row.
 */
class BookingsAdapter(
    private val onNextPageRequested: () -> Unit,
    private val clickAction: (Booking) -> Unit
) :
    ListAdapter<BookingsAdapter.AdapterListItem,
            RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    ) {

    /**
     * The casts rely on getItemViewType returning item.type, so the holder created for a position
     * always matches the item's subclass; a mismatched type constant would throw
     * ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (item) {
            is AdapterListItem.UpcomingBooking -> (holder as BookingsViewHolder).bind(
                item
            )
            is AdapterListItem.ActiveBooking -> (holder as BookingsViewHolder).bind(item)
            is AdapterListItem.UpcomingBookingsHeader -> (holder as BookingHeaderViewHolder).bind(
                item
            )
            is AdapterListItem.ActiveBookingsHeader -> (holder as BookingHeaderViewHolder).bind()
            is AdapterListItem.PastBooking -> (holder as BookingsViewHolder).bind(item)
            is AdapterListItem.PastBookingsHeader -> (holder as BookingHeaderViewHolder).bind(item)
            is AdapterListItem.NextPageLoading -> (holder as LoadingRowViewHolder).bind()
        }
    }

    /**
     * All three booking view types share BookingsViewHolder and all three header types share
     * BookingHeaderViewHolder; only their bind overloads differ.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            UPCOMING_BOOKINGS_VIEW, ACTIVE_BOOKINGS_VIEW, PAST_BOOKINGS_VIEW -> BookingsViewHolder(
                BookingListItemBinding.inflate(layoutInflater, parent, false)
            )
            UPCOMING_BOOKINGS_HEADER_VIEW, ACTIVE_BOOKINGS_HEADER_VIEW, PAST_BOOKINGS_HEADER_VIEW -> BookingHeaderViewHolder(
                LayoutBookingDateHeaderBinding.inflate(layoutInflater, parent, false)
            )
            NEXT_PAGE_LOADING -> LoadingRowViewHolder(
                BookingListLoadingRowBinding.inflate(layoutInflater, parent, false)
            )

            else -> throw Exception("Unsupported view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * timerEnd is cleared before the timer is cancelled so that the attach listener cannot restart
     * a countdown for the previous booking when this holder is reused for an inactive row, which
     * never sets timerEnd itself.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BookingsViewHolder) {
            holder.timerEnd = null
            holder.countDownTimer?.cancel()
            holder.countDownTimer = null
        }
    }

    /**
     * Upcoming and past headers show the date string carried by their item; the active header has
     * no data and shows a fixed string.
     */
    inner class BookingHeaderViewHolder(private val binding: LayoutBookingDateHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AdapterListItem.UpcomingBookingsHeader) {
            binding.dateTextView.text = item.date
        }

        fun bind(item: AdapterListItem.PastBookingsHeader) {
            binding.dateTextView.text = item.date
        }

        fun bind() {
            binding.dateTextView.text = binding.root.context.getString(R.string.active_parking_today)
        }
    }

    /**
     * Each holder owns at most one running CountDownTimer, which updates timeCounter once a second
     * until the booking end.
     */
    inner class BookingsViewHolder(private val binding: BookingListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null

        /**
         * The end of the current countdown, kept so the timer can be rebuilt after the view is
         * detached and attached again.
         */
        var timerEnd: Date? = null

        val context: Context = binding.root.context

        /**
         * The listener is on timeCounter: detaching stops and drops the timer, and attaching
         * rebuilds it from timerEnd if none is running. The rebuilt timer measures time to
         * timerEnd afresh, so it resumes at the true remaining time rather than where it stopped.
         */
        init {
            binding.timeCounter.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (countDownTimer == null) timerEnd?.let { handleCountDownTimer(it, context) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
            })
        }

        fun bind(item: AdapterListItem.UpcomingBooking) {
            bindCommonViews(item.booking, item.isLast)
            bindInactive(item.booking)
            itemView.setOnClickListener { clickAction(item.booking) }

            // Paging is triggered by binding, so every bind of a flagged row, including a rebind
            // after scrolling back, calls onNextPageRequested again.
            if (item.loadNextPage) {
                onNextPageRequested.invoke()
            }
        }

        fun bind(item: AdapterListItem.ActiveBooking) {
            bindCommonViews(item.booking, item.isLast)
            bindActive(item.booking)
            itemView.setOnClickListener { clickAction(item.booking) }

            if (item.loadNextPage) {
                onNextPageRequested.invoke()
            }
        }

        fun bind(item: AdapterListItem.PastBooking) {
            bindCommonViews(item.booking, item.isLast)
            bindInactive(item.booking)
            itemView.setOnClickListener { clickAction(item.booking) }

            if (item.loadNextPage) {
                onNextPageRequested.invoke()
            }
        }

        /**
         * Inactive rows hide the arrow and the single start-time line, then show either the date
         * block for one-off bookings or a rolling label.
         */
        private fun bindInactive(
            booking: Booking
        ) {
            binding.arrowView.setVisibility(false)
            binding.startTimeView.setVisibility(false)

            if (booking.term == BOOKING_TERM_ONE_OFF) {
                binding.pastBookingsDateTime.root.setVisibility(true)
                // On a single day the date appears once with start and end times; across days each
                // of the start and end lines holds its own date and time from the same template,
                // with the date part bolded by its length.
                if (isSameDay(booking.start, booking.end)) {
                    binding.pastBookingsDateTime.startDateView.text = booking.start.formatDateToDate()
                    binding.pastBookingsDateTime.startTimeView.text = booking.start.formatDateToTime()
                    binding.pastBookingsDateTime.endTime.text =
                        booking.end.formatDateToTime()
                } else {
                    booking.start.formatDateToDate().let {
                        binding.pastBookingsDateTime.startDateView.text =
                            context.getString(
                                R.string.past_booking_different_days_template,
                                it,
                                booking.start.formatDateToTime()
                            ).boldSpan(startIndex = 0, endIndex = it.length)
                    }
                    booking.end.formatDateToDate().let {
                        binding.pastBookingsDateTime.endTime.text =
                            context.getString(
                                R.string.past_booking_different_days_template,
                                it,
                                booking.end.formatDateToTime()
                            ).boldSpan(startIndex = 0, endIndex = it.length)
                    }
                }
            } else {
                // Any term other than BOOKING_TERM_ONE_OFF lands here; the date block is hidden
                // and startTimeView shows the monthly_rolling text with everything before its
                // first space bolded.
                binding.startTimeView.setVisibility(true)
                binding.pastBookingsDateTime.root.setVisibility(false)
                context.getString(
                    R.string.monthly_rolling,
                ).apply {
                    binding.startTimeView.text = boldSpan(0, indexOf(" "))
                }
            }

            // Colours and the strike-through flag are set in both branches because holders are
            // recycled, and a value left from a cancelled booking would otherwise carry over to
            // the next row.
            if (booking.status == BookingStatus.CANCELLED) {
                val color = context.getColor(com.welrivex.yourparkingspace.R.color.neutral8AA4B3)

                binding.spaceTitleView.setTextColor(color)
                binding.pastBookingsDateTime.startDateView.setTextColor(color)
                binding.pastBookingsDateTime.startTimeView.setTextColor(color)
                binding.pastBookingsDateTime.endTime.setTextColor(color)
                binding.bookingIdView.setTextColor(color)

                binding.amountTextView.setTextColor(context.getColor(com.welrivex.yourparkingspace.R.color.redE6233C))
                binding.amountTextView.paintFlags =
                    binding.amountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            } else {

                val color = context.getColor(com.welrivex.yourparkingspace.R.color.neutral4A697C)

                binding.spaceTitleView.setTextColor(color)
                binding.pastBookingsDateTime.startDateView.setTextColor(color)
                binding.pastBookingsDateTime.startTimeView.setTextColor(color)
                binding.pastBookingsDateTime.endTime.setTextColor(color)
                binding.bookingIdView.setTextColor(color)

                binding.amountTextView.setTextColor(context.getColor(com.welrivex.yourparkingspace.R.color.primary101921))
                // Clearing only the strike-through bit keeps any other paint flags; for example,
                // flags holding strike-through plus antialias keep just antialias.
                binding.amountTextView.paintFlags =
                    binding.amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        /**
         * Active rows show the startTime line instead of the start/end block.
         */
        private fun bindActive(booking: Booking) {
            binding.arrowView.setVisibility(false)

            binding.startTime.setVisibility(true)
            binding.startEndTime.setVisibility(false)

            // The start label uses started_today with the start time when isSameDay(booking.start)
            // holds, and the start date otherwise; the text up to the first colon is bolded.
            if (booking.term == BOOKING_TERM_ONE_OFF) {
                context.getString(
                    R.string.booking_time_started,
                    if (isSameDay(booking.start))
                        context.getString(
                            R.string.started_today,
                            booking.start.formatDateToTime()
                        ) else booking.start.formatDateToDate()
                ).apply {
                    binding.startTime.text = boldSpan(0, indexOf(":"))
                }
                // Only one-off active bookings get a countdown, ending at booking.end.
                handleCountDownTimer(booking.end, context)
            } else {
                // Rolling bookings have no end to count to, so the counter is hidden and no timer
                // is started.
                binding.timeCounter.setVisibility(false)
                context.getString(
                    R.string.started_rolling,
                    booking.start.formatDateToDate()
                ).apply {
                    binding.startTime.text = boldSpan(0, indexOf(":"))
                }
            }
        }

        /**
         * Shows timeCounter and starts a one-second CountDownTimer whose length is getDiffBtwDates
         * up to the given end.
         */
        private fun handleCountDownTimer(end: Date, context: Context) {
            binding.timeCounter.apply {
                setVisibility(true)
                // Cancelling first keeps a rebind from leaving an older timer still writing to the
                // same view.
                countDownTimer?.cancel()
                // Stored before starting so the attach listener can rebuild this timer after a
                // detach.
                timerEnd = end
                countDownTimer = object : CountDownTimer(getDiffBtwDates(endDate = end), 1_000) {

                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        // toMinutes truncates, so 125,000 ms left gives 2 minutes to
                        // applyCountDownTimerColor, the value it colours by.
                        text = millisUntilFinished.getCountDownTimeLeft()
                        applyCountDownTimerColor(
                            this@apply,
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            com.welrivex.yourparkingspace.R.color.primary1DA970,
                            R.drawable.ic_rectangle_alpha
                        )
                    }

                    // At the end the text switches to timer_expired and the colour is applied with
                    // zero minutes left.
                    override fun onFinish() {
                        text = context.getString(R.string.timer_expired)
                        applyCountDownTimerColor(
                            this@apply,
                            0,
                            com.welrivex.yourparkingspace.R.color.primary1DA970,
                            R.drawable.ic_rectangle_alpha
                        )
                    }
                }.start()
            }
        }

        /**
         * Fills the views shared by every booking row: dividers, image, title, amount and booking
         * id.
         */
        private fun bindCommonViews(
            booking: Booking,
            isLast: Boolean
        ) {
            // Exactly one of the two dividers is visible: the last row of a section shows the
            // full-width divider, the others the normal one.
            binding.divider.isVisible = !isLast
            binding.fullDivider.isVisible = isLast

            // A blank or missing URL clears the image; a failed load falls back to the
            // list-space icon.
            if (!booking.space?.imageUrl.isNullOrBlank()) {
                binding.bookingImageView.load(booking.space?.imageUrl) {
                    error(R.drawable.ic_list_space)
                }
            } else {
                binding.bookingImageView.load(null as String?)
            }

            binding.spaceTitleView.text = booking.space?.title.orEmpty()

            // One-off bookings show the amount paid including the service fee, others the plain
            // price.
            val price = if (booking.term == BOOKING_TERM_ONE_OFF)
                booking.pricePaidWithServiceFee else booking.price

            // A missing price is shown as "-"
            val formattedPrice = booking.currency?.let { currency ->
                val format = NumberFormat.getCurrencyInstance(currency.locale)
                // When currency is null the whole amount becomes an empty string, not "-".
                // Formatting uses the currency's locale, so for example a UK locale formats 12.5
                // as £12.50.
                price?.toDouble()?.let { amount -> format.format(amount) } ?: "-"
            }.orEmpty()

            // Non-one-off amounts are wrapped in the term_booking_amount_text template before
            // bolding.
            binding.amountTextView.text = if (booking.term == BOOKING_TERM_ONE_OFF) {
                formattedPrice.boldSpan()
            } else {
                context.getString(
                    R.string.term_booking_amount_text, formattedPrice
                ).boldSpan()
            }

            binding.bookingIdView.text = context.getString(R.string.booking_id, booking.id.toString())
        }
    }

    inner class LoadingRowViewHolder(val binding: BookingListLoadingRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Nothing is bound; the row shows its inflated layout as is.
         */
        fun bind() {

        }
    }

    /**
     * type carries the view-type constant that getItemViewType returns. Booking items carry the
     * flags isLast, which selects the divider, and loadNextPage, which triggers paging on bind.
     */
    sealed class AdapterListItem(val type: Int) {

        class UpcomingBookingsHeader(
            val date: String
        ) :
            AdapterListItem(
                type = UPCOMING_BOOKINGS_HEADER_VIEW
            )

        class UpcomingBooking(
            val booking: Booking,
            val isLast: Boolean,
            val loadNextPage: Boolean
        ) :
            AdapterListItem(
                type = UPCOMING_BOOKINGS_VIEW
            )

        class ActiveBooking(val booking: Booking, val isLast: Boolean, val loadNextPage: Boolean) :
            AdapterListItem(
                type = ACTIVE_BOOKINGS_VIEW
            )

        /**
         * Declared as singletons, since the active header and the loading row carry no data.
         */
        object ActiveBookingsHeader :
            AdapterListItem(type = ACTIVE_BOOKINGS_HEADER_VIEW)

        class PastBookingsHeader(val date: String) :
            AdapterListItem(type = PAST_BOOKINGS_HEADER_VIEW)

        class PastBooking(val booking: Booking, val isLast: Boolean, val loadNextPage: Boolean) :
            AdapterListItem(
                type = PAST_BOOKINGS_VIEW
            )

        object NextPageLoading : AdapterListItem(type = NEXT_PAGE_LOADING)
    }

    companion object {
        /**
         * Compared against Booking.term; any other term value is treated as a rolling booking
         * throughout the adapter.
         */
        const val BOOKING_TERM_ONE_OFF = "one-off"
        /**
         * The view-type values must stay distinct and each must appear in a branch of
         * onCreateViewHolder, or creation throws "Unsupported view type".
         */
        const val UPCOMING_BOOKINGS_HEADER_VIEW = 0
        const val UPCOMING_BOOKINGS_VIEW = 1
        const val ACTIVE_BOOKINGS_VIEW = 2
        const val ACTIVE_BOOKINGS_HEADER_VIEW = 3
        const val PAST_BOOKINGS_HEADER_VIEW = 4
        const val PAST_BOOKINGS_VIEW = 5
        const val NEXT_PAGE_LOADING = 6

        /**
         * Rows count as the same item when they are the same subclass and carry an equal booking,
         * or for headers an equal date string; the two singletons match any instance of their own
         * kind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdapterListItem>() {
            override fun areItemsTheSame(
                oldItem: AdapterListItem,
                newItem: AdapterListItem
            ): Boolean = when (oldItem) {
                is AdapterListItem.UpcomingBooking -> newItem is AdapterListItem.UpcomingBooking
                        && oldItem.booking == newItem.booking
                is AdapterListItem.ActiveBooking -> newItem is AdapterListItem.ActiveBooking
                        && oldItem.booking == newItem.booking
                is AdapterListItem.PastBooking -> newItem is AdapterListItem.PastBooking && oldItem.booking == newItem.booking
                is AdapterListItem.ActiveBookingsHeader -> newItem is AdapterListItem.ActiveBookingsHeader
                is AdapterListItem.UpcomingBookingsHeader -> newItem is AdapterListItem.UpcomingBookingsHeader && oldItem.date == newItem.date
                is AdapterListItem.PastBookingsHeader -> newItem is AdapterListItem.PastBookingsHeader && oldItem.date == newItem.date
                is AdapterListItem.NextPageLoading -> newItem is AdapterListItem.NextPageLoading
            }

            override fun areContentsTheSame(
                oldItem: AdapterListItem,
                newItem: AdapterListItem
            ): Boolean {
                // The item classes do not override equals, so == compares instances by identity: a
                // freshly built item always counts as changed and is rebound, while the singleton
                // objects always compare equal.
                return newItem == oldItem
            }
        }
    }
}
