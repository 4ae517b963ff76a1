/*
 * Feeds a RecyclerView with a mixed bookings list made of date headers, booking cards for
 * upcoming, active and past bookings, and a loading row. Each AdapterListItem carries its own view
 * type constant, which getItemViewType passes to onCreateViewHolder to pick one of three holder
 * kinds. onBindViewHolder then casts the holder to match the item's kind. Booking rows draw a
 * Compose card and route its view-more click to clickAction. Paging is driven from binding: a
 * booking item flagged loadNextPage calls onNextPageRequested when its row is bound. New lists are
 * diffed in the background by DIFF_CALLBACK through the AsyncDifferConfig.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingsListItemBinding
import com.welrivex.yourparkingspace.app.databinding.BookingsListLoadingRowBinding
import com.welrivex.yourparkingspace.app.databinding.LayoutBookingDateHeaderBinding
import com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.BookingsListCard
import com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.BookingsListCardState
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.text.SimpleDateFormat

/**
 * timeFormat is one SimpleDateFormat instance shared by every card this adapter builds.
 * clickAction receives the tapped booking together with that item's user email.
 */
class BookingsListAdapter(
    private val onNextPageRequested: () -> Unit,
    val clickAction: (Booking, String) -> Unit,
    val timeFormat: SimpleDateFormat
) : ListAdapter<BookingsListAdapter.AdapterListItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The three header view types share one layout, and the three booking view types share
        // another, so the item's kind is only told apart again at bind time. Any other value
        // throws, so a new AdapterListItem subtype needs a branch here.
        return when (viewType) {
            UPCOMING_BOOKINGS_HEADER_VIEW, PAST_BOOKINGS_HEADER_VIEW, ACTIVE_BOOKINGS_HEADER_VIEW -> {
                val binding =
                    LayoutBookingDateHeaderBinding.inflate(layoutInflater, parent, false)
                BookingHeaderViewHolder(binding)
            }
            UPCOMING_BOOKINGS_VIEW, PAST_BOOKINGS_VIEW, ACTIVE_BOOKINGS_VIEW -> {
                val binding =
                    BookingsListItemBinding.inflate(layoutInflater, parent, false)
                BookingsViewHolder(binding)
            }
            NEXT_PAGE_LOADING -> {
                val binding =
                    BookingsListLoadingRowBinding.inflate(layoutInflater, parent, false)
                LoadingRowViewHolder(binding)
            }
            else -> throw Exception("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = this.getItem(position)
        // The casts rely on getItemViewType and onCreateViewHolder pairing each item kind with its
        // holder. If a subclass passed the wrong type constant, a cast here would throw
        // ClassCastException. The two object items are matched by equality rather than by is.
        when (item) {
            is AdapterListItem.PastBooking -> (holder as BookingsViewHolder).bind(item)
            is AdapterListItem.UpcomingBooking -> (holder as BookingsViewHolder).bind(item)
            is AdapterListItem.ActiveBooking -> (holder as BookingsViewHolder).bind(item)
            is AdapterListItem.PastBookingsHeader -> (holder as BookingHeaderViewHolder).bind(item)
            is AdapterListItem.UpcomingBookingsHeader -> (holder as BookingHeaderViewHolder).bind(
                item
            )
            AdapterListItem.ActiveBookingsHeader -> (holder as BookingHeaderViewHolder).bind()

            AdapterListItem.NextPageLoading -> (holder as LoadingRowViewHolder).bind()
        }
    }

    /**
     * Returns the constant fixed in each subclass's constructor, so the view type follows the item
     * rather than its position.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    inner class LoadingRowViewHolder(val binding: BookingsListLoadingRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The loading row shows no item data, so there is nothing to set.
         */
        fun bind() {

        }
    }

    inner class BookingHeaderViewHolder(private val binding: LayoutBookingDateHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AdapterListItem.UpcomingBookingsHeader) {
            binding.dateTextView.text = item.date
        }

        fun bind(item: AdapterListItem.PastBookingsHeader) {
            binding.dateTextView.text = item.date
        }

        /**
         * The active header has no date of its own and always shows the fixed string resource.
         */
        fun bind() {
            binding.dateTextView.text = binding.root.context.getString(R.string.active_parking_today)
        }
    }

    inner class BookingsViewHolder(private val binding: BookingsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each call replaces the composition content with a card built from this item. The three
         * bind overloads differ only in the BookingsListType they pass.
         */
        fun bind(item: AdapterListItem.ActiveBooking) {
            binding.composeView.setContent {
                BookingsListCard(
                    state = BookingsListCardState(
                        booking = item.booking,
                        priorityVariants = item.priorityVariants,
                        userEmail = item.userEmail,
                        isExpress = item.isExpress,
                        bookingsListType = BookingsListType.ACTIVE,
                        _timeFormat = timeFormat
                    ),
                    onViewMoreClick = { clickAction(item.booking, item.userEmail) }
                )
            }

            // This is the paging trigger: binding a flagged row asks for the next page.
            // RecyclerView can bind the same row again, for example after it scrolls back into
            // view or after a list update, so the callback may fire more than once for one page.
            // The caller has to tolerate repeated calls.
            if (item.loadNextPage) {
                onNextPageRequested()
            }
        }


        fun bind(item: AdapterListItem.UpcomingBooking) {
            binding.composeView.setContent {
                BookingsListCard(
                    state = BookingsListCardState(
                        booking = item.booking,
                        priorityVariants = item.priorityVariants,
                        userEmail = item.userEmail,
                        isExpress = item.isExpress,
                        bookingsListType = BookingsListType.UPCOMING,
                        _timeFormat = timeFormat
                    ),
                    onViewMoreClick = { clickAction(item.booking, item.userEmail) }
                )
            }

            // This is the same paging trigger as for active bookings.
            if (item.loadNextPage) {
                onNextPageRequested()
            }
        }

        fun bind(item: AdapterListItem.PastBooking) {
            binding.composeView.setContent {
                BookingsListCard(
                    state = BookingsListCardState(
                        booking = item.booking,
                        priorityVariants = item.priorityVariants,
                        userEmail = item.userEmail,
                        isExpress = item.isExpress,
                        bookingsListType = BookingsListType.PAST,
                        _timeFormat = timeFormat
                    ),
                    onViewMoreClick = { clickAction(item.booking, item.userEmail) }
                )
            }

            // This is the same paging trigger as for active bookings.
            if (item.loadNextPage) {
                onNextPageRequested()
            }
        }
    }

    /**
     * type is the view type constant each subclass passes up. The booking and dated header
     * subclasses are plain classes with no equals of their own, so two instances are equal only
     * when they are the same object.
     */
    sealed class AdapterListItem(val type: Int) {
        class UpcomingBooking(
            val booking: Booking,
            val priorityVariants: List<PurchasedProductVariantFull>?,
            val loadNextPage: Boolean,
            val userEmail: String,
            val isExpress: Boolean
        ) : AdapterListItem(UPCOMING_BOOKINGS_VIEW)

        class UpcomingBookingsHeader(val date: String) : AdapterListItem(UPCOMING_BOOKINGS_HEADER_VIEW)

        class ActiveBooking(
            val booking: Booking,
            val priorityVariants: List<PurchasedProductVariantFull>?,
            val loadNextPage: Boolean,
            val userEmail: String,
            val isExpress: Boolean
        ) : AdapterListItem(ACTIVE_BOOKINGS_VIEW)
        /**
         * This is a singleton: there is one active header, and it carries no date.
         */
        object ActiveBookingsHeader : AdapterListItem(ACTIVE_BOOKINGS_HEADER_VIEW)

        class PastBooking(
            val booking: Booking,
            val priorityVariants: List<PurchasedProductVariantFull>?,
            val loadNextPage: Boolean,
            val userEmail: String,
            val isExpress: Boolean
        ) : AdapterListItem(PAST_BOOKINGS_VIEW)

        class PastBookingsHeader(val date: String) : AdapterListItem(PAST_BOOKINGS_HEADER_VIEW)

        /**
         * This is a singleton row with no data, bound by LoadingRowViewHolder.
         */
        object NextPageLoading: AdapterListItem(NEXT_PAGE_LOADING)
    }

    companion object {
        /**
         * The view type constants run from 0 to 6 and must stay distinct, because each one selects
         * a holder layout in onCreateViewHolder.
         */
        const val UPCOMING_BOOKINGS_HEADER_VIEW: Int = 0

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AdapterListItem> =
            object : DiffUtil.ItemCallback<AdapterListItem>() {
                override fun areItemsTheSame(
                    oldItem: AdapterListItem,
                    newItem: AdapterListItem
                ): Boolean {
                    // Two rows count as the same item only when they are the same kind and hold
                    // equal bookings (by Booking's equals) or equal header dates. For example, an
                    // UpcomingBooking and a PastBooking holding the same booking are different
                    // items. A booking that moves between sections is therefore diffed as a
                    // removal plus an insertion, not as a move.
                    return when (oldItem) {
                        is AdapterListItem.PastBooking -> {
                            newItem is AdapterListItem.PastBooking && oldItem.booking == newItem.booking
                        }
                        is AdapterListItem.UpcomingBooking -> {
                            newItem is AdapterListItem.UpcomingBooking && oldItem.booking == newItem.booking
                        }
                        is AdapterListItem.ActiveBooking -> {
                            newItem is AdapterListItem.ActiveBooking && oldItem.booking == newItem.booking
                        }
                        is AdapterListItem.PastBookingsHeader -> {
                            newItem is AdapterListItem.PastBookingsHeader && oldItem.date == newItem.date
                        }
                        is AdapterListItem.UpcomingBookingsHeader -> {
                            newItem is AdapterListItem.UpcomingBookingsHeader && oldItem.date == newItem.date
                        }
                        AdapterListItem.ActiveBookingsHeader -> {
                            newItem is AdapterListItem.ActiveBookingsHeader
                        }
                        AdapterListItem.NextPageLoading -> newItem is AdapterListItem.NextPageLoading
                    }
                }

                override fun areContentsTheSame(
                    oldItem: AdapterListItem,
                    newItem: AdapterListItem
                ): Boolean {
                    // The == check here is identity for the class-based items. A freshly built
                    // item never matches the old one, so every reused booking row and dated header
                    // is rebound after each new list. The two object rows always compare equal and
                    // are left alone.
                    return newItem == oldItem
                }
            }

        const val UPCOMING_BOOKINGS_VIEW = 1
        const val ACTIVE_BOOKINGS_VIEW = 2
        const val ACTIVE_BOOKINGS_HEADER_VIEW = 3
        const val PAST_BOOKINGS_HEADER_VIEW = 4
        const val PAST_BOOKINGS_VIEW = 5
        const val NEXT_PAGE_LOADING = 6
    }
}
