package com.welrivex.yourparkingspace.app.presentation.bookings.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListFragment
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus

/**
 * Pager adapter holding one bookings list fragment per booking tab type.
 */
class BookingViewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    /**
     * List order sets tab order: position 0 is ACTIVE_STARTED, 1 is UPCOMING, 2 is PAST.
     */
    private val bookingTabTypes: List<UserBookingsRequestStatus> = listOf(
        UserBookingsRequestStatus.ACTIVE_STARTED,
        UserBookingsRequestStatus.UPCOMING,
        UserBookingsRequestStatus.PAST
    )

    /**
     * Fragments are built once, when the adapter is created; the pager is handed a new instance
     * for each position whenever it asks for one.
     */
    private val fragments: List<BookingsListFragment> = bookingTabTypes.map { BookingsListFragment.newInstance(it) }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): BookingsListFragment {
        // Position must lie in 0 until getItemCount(), otherwise indexing throws.
        return BookingsListFragment.newInstance(bookingTabTypes[position])
    }
}
