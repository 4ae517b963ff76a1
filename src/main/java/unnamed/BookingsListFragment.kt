/*
 * Shows one tab of the user's bookings (active, upcoming or past) in a RecyclerView, chosen by a
 * status passed in the arguments and read in onAttach. Each Content state from the view model is
 * turned into a flat list of adapter items: bookings sorted by start time, grouped under date rows
 * for upcoming and past, with ad rows, a load-more marker, a login prompt and a load-more row
 * mixed in. Error and Empty states switch which view is visible, and the empty view is drawn with
 * Compose. Taps on a booking, and every login prompt, go through a login dialog that navigates to
 * an authentication screen and waits for its fragment result before running the pending action.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingsListFragmentBinding
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingDetailsDirections
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingFragmentState
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BookingsListAdapter.BookingListItem
import java.text.SimpleDateFormat
import java.util.Locale

class BookingsListFragment : BaseFragment(R.layout.bookings_list_fragment) {

    private val binding: BookingsListFragmentBinding by FragmentViewBindingDelegate { BookingsListFragmentBinding.bind(it) }

    // An ad placement is inserted after every batchSize bookings
    private val batchSize = 3

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: BookingsListViewModel by viewModels { viewModelFactory }

    /**
     * Set in onAttach and read by every item builder and navigation call, so it must be set before
     * any of them runs.
     */
    private lateinit var status: UserBookingsRequestStatus

    @Inject
    lateinit var abandonedCartManager: AbandonedCartManager

    /**
     * Built on first use, which is setupUI, when resources are available; times are shown as HH:mm
     * in the first configured locale, with Locale.UK as the fallback.
     */
    private val adapter by lazy {
        BookingsListAdapter(
            LoadBookingsReference(this.viewModel),
            BookingClickHandler(this),
            SimpleDateFormat(
                "HH:mm",
                resources.configuration.locales[0] ?: Locale.UK
            ),
            LoginDialogReference(this)
        )
    }

    private class LoadBookingsReference(private val receiver: BookingsListViewModel) : () -> Unit {
        override fun invoke() = receiver.loadBookings()
    }

    /**
     * Three cases in order: a logged-out user gets the login dialog and then the navigation, a
     * booking whose email differs from the signed-in user's gets an account mismatch dialog, and
     * otherwise the details screen opens.
     */
    private class BookingClickHandler(private val fragment: BookingsListFragment) : (Booking, String) -> Unit {
        override fun invoke(booking: Booking, bookingEmail: String) {
            if (!fragment.viewModel.isLoggedIn()) {
                val action = NavigateToBookingAction(fragment, booking)
                fragment.displayLoginDialog(action)
                return
            }
            val user = fragment.viewModel.user.value
            val userEmail = user?.email
            if (userEmail != bookingEmail) {
                val message = fragment.getString(R.string.booking_belongs_to_other_account, bookingEmail)
                fragment.showTextDialog(message, R.drawable.ic_account_mismatch)
                return
            }
            fragment.navigateToBookingDetails(booking)
        }
    }

    private class LoginDialogReference(private val fragment: BookingsListFragment) : () -> Unit {
        override fun invoke() {
            fragment.displayLoginDialog()
        }
    }

    companion object {
        /**
         * The status is stored under "booking_status", the same key that onAttach reads back.
         */
        fun newInstance(bookingStatus: UserBookingsRequestStatus): BookingsListFragment =
            BookingsListFragment().apply {
                arguments = bundleOf("booking_status" to bookingStatus)
            }
    }

    /**
     * The coroutine runs only while the fragment is at least started, and it stays suspended until
     * the result listener completes the deferred. Any stale "REQUEST_AUTHENTICATE" result is
     * cleared first so an old answer cannot trigger the new listener. Does nothing if there is no
     * parent fragment.
     */
    private fun displayLoginDialog(onSuccess: (() -> Unit)? = null) {
        lifecycleScope.launchWhenStarted {
            val parentFragment = getParentFragment() ?: return@launchWhenStarted
            parentFragment.clearFragmentResult("REQUEST_AUTHENTICATE")
            // Remember where we are so the back stack can be restored once authentication ends
            val destinationId = parentFragment.findNavController().currentDestination!!.id
            val deferred = CompletableDeferred<Boolean>()
            parentFragment.findNavController().navigate(R.id.action_global_authentication)
            parentFragment.setFragmentResultListener(
                "REQUEST_AUTHENTICATE",
                AuthenticationResultListener(parentFragment, destinationId, onSuccess, false, deferred)
            )
            deferred.await()
        }
    }

    private class AuthenticationResultListener(
        private val fragment: Fragment,
        private val destinationId: Int,
        private val onSuccess: (() -> Unit)?,
        private val popOnFailure: Boolean,
        private val deferred: CompletableDeferred<Boolean>
    ) : (String, Bundle) -> Unit {
        /**
         * Removes itself first, so one authentication result is handled once. On success it pops
         * back to the recorded destination without removing it, so the auth screens go and the
         * list stays, then runs onSuccess. On failure it pops including that destination only when
         * popOnFailure is true; otherwise the back stack is left as is.
         */
        override fun invoke(requestKey: String, result: Bundle) {
            fragment.clearFragmentResultListener("REQUEST_AUTHENTICATE")
            val authenticated = result.getBoolean("AUTHENTICATED", false)
            if (authenticated) {
                fragment.findNavController().popBackStack(destinationId, false)
                onSuccess?.invoke()
            } else if (popOnFailure) {
                fragment.findNavController().popBackStack(destinationId, true)
            }
            deferred.complete(authenticated)
        }
    }

    /**
     * Adds nothing when the view model has no ad placement, so callers can call it without
     * checking.
     */
    private fun addAdPlacement(items: MutableList<BookingListItem>) {
        viewModel.bookingListAdPlacement?.let { adPlacement ->
            items.add(BookingListItem.AdMobItem(adPlacement = adPlacement))
        }
    }

    /**
     * The list starts with a LoadingItem and sorts bookings newest start first. An ad row follows
     * every third booking, and a single ad row is added at the end when there are fewer than three
     * bookings. The load-more flag marks the booking ten places before the last: with 25 bookings
     * lastIndex is 24 - 10 = 14, so index 14 is flagged; with ten or fewer bookings the target is
     * negative and no booking is flagged.
     */
    private fun buildActiveItems(state: BookingFragmentState.Content): List<BookingListItem> {
        val items = mutableListOf<BookingListItem>()
        items.add(BookingListItem.LoadingItem)
        val lastIndex = state.bookings.lastIndex - 10
        var bookingCount = 0
        state.bookings.sortedWith(StartDescComparator()).forEachIndexed { index, booking ->
            bookingCount++
            val user = viewModel.user.value
            items.add(
                BookingListItem.ActiveBookingItem(
                    booking = booking.booking,
                    productVariant = state.priorityProductVariantsMap[booking.bookingId],
                    isLoadMore = if (state.hasMorePages) index == lastIndex else false,
                    userEmail = booking.userEmail,
                    isNotMainUser = !(user?.email == booking.userEmail),
                    uberRides = booking.uberRides
                )
            )
            if (bookingCount % batchSize == 0) {
                addAdPlacement(items)
            }
        }
        if (state.bookings.size < batchSize) {
            addAdPlacement(items)
        }
        return items
    }

    private class StartDescComparator : Comparator<UserBooking> {
        override fun compare(a: UserBooking, b: UserBooking) =
            compareValues(b.booking.start, a.booking.start)
    }

    /**
     * The when covers every status value, so it needs no else branch. After the bookings it adds a
     * login prompt when logged out and a load-more row when more pages exist, in that order.
     */
    private fun buildItems(state: BookingFragmentState.Content): List<BookingListItem> {
        val items = when (status) {
            UserBookingsRequestStatus.ACTIVE_STARTED -> buildActiveItems(state)
            UserBookingsRequestStatus.UPCOMING -> buildUpcomingItems(state)
            UserBookingsRequestStatus.PAST -> buildPastItems(state)
        }
        return items + listOfNotNull<BookingListItem>(
            if (state.isLoggedIn) null else BookingListItem.LoginPromptItem,
            if (state.hasMorePages) BookingListItem.LoadMoreItem else null
        )
    }

    private fun buildPastItems(state: BookingFragmentState.Content): List<BookingListItem> {
        return buildGroupedItems(state, StartDescGroupComparator(), isPast = true)
    }

    /**
     * Orders bookings by start, newest first, the same order as StartDescComparator.
     */
    private class StartDescGroupComparator : Comparator<UserBooking> {
        override fun compare(a: UserBooking, b: UserBooking) =
            compareValues(b.booking.start, a.booking.start)
    }

    private fun buildUpcomingItems(state: BookingFragmentState.Content): List<BookingListItem> {
        return buildGroupedItems(state, StartAscComparator(), isPast = false)
    }

    private class StartAscComparator : Comparator<UserBooking> {
        override fun compare(a: UserBooking, b: UserBooking) =
            compareValues(a.booking.start, b.booking.start)
    }

    /**
     * groupBy keeps the order in which each date key first appears, so date rows follow the sort
     * order: oldest first for upcoming, newest first for past. Past groups get a DateHeaderItem
     * and upcoming groups a DateLabelItem.
     */
    private fun buildGroupedItems(
        state: BookingFragmentState.Content,
        comparator: Comparator<UserBooking>,
        isPast: Boolean
    ): List<BookingListItem> {
        val sortedBookings = state.bookings.sortedWith(comparator)
        val groupedBookings = sortedBookings.groupBy { formatDate(it.booking.start) }
        val lastIndex = state.bookings.lastIndex - 10
        val items = mutableListOf<BookingListItem>()
        // Position across all groups, used to place the load-more marker
        var bookingIndex = 0
        var bookingCount = 0
        groupedBookings.forEach { (date, bookings) ->
            if (isPast) {
                items.add(BookingListItem.DateHeaderItem(date))
            } else {
                items.add(BookingListItem.DateLabelItem(date))
            }
            bookings.forEach { booking ->
                val productVariant = state.priorityProductVariantsMap[booking.bookingId]
                // It uses the same rule as the active list: with 30 bookings, lastIndex is 29 - 10
                // = 19, so the twentieth booking overall is flagged, whatever its date group.
                val isLoadMore = if (state.hasMorePages) bookingIndex++ == lastIndex else false
                val userEmail = booking.userEmail
                val isNotMainUser = viewModel.user.value?.email != userEmail
                val uberRides = booking.uberRides
                when {
                    isPast -> items.add(
                        BookingListItem.PastBookingItem(
                            booking = booking.booking,
                            productVariant = productVariant,
                            isLoadMore = isLoadMore,
                            userEmail = userEmail,
                            isNotMainUser = isNotMainUser,
                            uberRides = uberRides
                        )
                    )
                    else -> items.add(
                        BookingListItem.UpcomingBookingItem(
                            booking = booking.booking,
                            productVariant = productVariant,
                            isLoadMore = isLoadMore,
                            userEmail = userEmail,
                            isNotMainUser = isNotMainUser,
                            uberRides = uberRides
                        )
                    )
                }
                // The counter runs across date groups and resets after each ad, so an ad row can
                // fall between a group's last booking and the next date row.
                bookingCount++
                if (bookingCount == batchSize) {
                    addAdPlacement(items)
                    bookingCount = 0
                }
            }
        }
        // A short list of one or two bookings still gets one ad row at its end.
        if (state.bookings.size < batchSize) {
            addAdPlacement(items)
        }
        return items
    }

    /**
     * Maps the request status to the matching list type for the details screen and navigates with
     * the parent fragment's NavController. Nothing happens when there is no parent.
     */
    private fun navigateToBookingDetails(booking: Booking): Job {
        return lifecycleScope.launch {
            val statusTag = when (status) {
                UserBookingsRequestStatus.ACTIVE_STARTED -> BookingsListType.ACTIVE
                UserBookingsRequestStatus.UPCOMING -> BookingsListType.UPCOMING
                UserBookingsRequestStatus.PAST -> BookingsListType.PAST
            }
            this@BookingsListFragment.getParentFragment()?.findNavController()?.navigate(
                BookingDetailsDirections.toBookingDetails(booking, statusTag)
            )
        }
    }

    private fun observeViewModel(binding: BookingsListFragmentBinding) {
        lifecycleScope.launch {
            // Tied to the view lifecycle, collection stops when the view drops below STARTED and
            // restarts on return, so binding is never touched after the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collectLatest { state ->
                    binding.errorText.isVisible = state is BookingFragmentState.Error
                    // At most one of the three views is visible at a time; for any other state
                    // type all three are hidden.
                    binding.recyclerView.isVisible = state is BookingFragmentState.Content
                    binding.emptyStateComposeView.isVisible = state is BookingFragmentState.Empty
                    if (state is BookingFragmentState.Empty) {
                        setUpEmptyView()
                    }
                    if (state is BookingFragmentState.Content) {
                        adapter.submitList(buildItems(state))
                    }
                }
            }
        }
    }

    /**
     * The user is read once when the empty state arrives, so a later login does not recompose this
     * content until another Empty state calls it again. The composition is disposed when the view
     * tree's lifecycle is destroyed.
     */
    private fun setUpEmptyView() {
        val user = viewModel.user.value
        binding.emptyStateComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val email = user?.email
                // A signed-in user sees the empty content with a back action and a sheet that
                // explains missing bookings. A signed-out user sees a scrollable login prompt.
                if (email != null) {
                    EmptyBookingsContent(
                        email,
                        status,
                        { this@BookingsListFragment.findNavController().navigateUp() },
                        ShowNotShowingSheetAction(email, this@BookingsListFragment)
                    )
                } else {
                    LoggedOutBookingsContent(
                        Modifier.padding(24.dp).verticalScroll(rememberScrollState()),
                        LoginDialogReference(this@BookingsListFragment)
                    )
                }
            }
        }
    }

    private class ShowNotShowingSheetAction(
        private val email: String,
        private val fragment: BookingsListFragment
    ) : () -> Unit {
        override fun invoke() {
            // The sheet goes on the child fragment manager, so it belongs to this fragment.
            val sheet = BookingsNotShowingBottomSheetFragment.newInstance(email)
            val manager = fragment.childFragmentManager
            val tag = "BookingsNotShowingBottomSheetFragment"
            sheet.show(manager, tag)
        }
    }

    private fun BookingsListFragmentBinding.setupUI() {
        root.bindLoadingState(viewModel.loading, true)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@BookingsListFragment.adapter
        }
        // A pull refresh reloads the abandoned cart as well as the bookings. The spinner is
        // cleared when the refresh job completes, which includes failure and cancellation.
        swipeRefresh.setOnRefreshListener {
            abandonedCartManager.refresh()
            viewModel.refreshBookings().invokeOnCompletion {
                swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the viewModel line below, since the lazy viewModels
        // delegate reads viewModelFactory when first used.
        appComponent().inject(this)
        // A missing argument falls back to the active tab.
        status = arguments?.getParcelable<UserBookingsRequestStatus>("booking_status")
            ?: UserBookingsRequestStatus.ACTIVE_STARTED
        viewModel.setBookingStatus(status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUI attaches the adapter before the state collection starts submitting lists to it.
        binding.setupUI()
        observeViewModel(binding)
        registerRefreshResultListener()
    }

    private fun registerRefreshResultListener() {
        // The past tab never listens for refresh requests.
        if (status == UserBookingsRequestStatus.PAST) {
            return
        }
        // The listener is on the parent's fragment manager and tied to this view's lifecycle. Each
        // tab reacts only to a request whose type equals its own status.
        parentFragmentManager.setFragmentResultListener("refresh_bookings_list_key", viewLifecycleOwner) { _, bundle ->
            val refreshBookingsType = bundle.getParcelable<UserBookingsRequestStatus>("refresh_bookings_list_type")
            if (refreshBookingsType == status) {
                viewModel.refreshBookings()
            }
        }
    }

    /**
     * Passed as the onSuccess action of the login dialog, so a booking tapped while logged out
     * opens once authentication succeeds.
     */
    private class NavigateToBookingAction(
        private val fragment: BookingsListFragment,
        private val booking: Booking
    ) : () -> Unit {
        override fun invoke() {
            fragment.navigateToBookingDetails(booking)
        }
    }
}
