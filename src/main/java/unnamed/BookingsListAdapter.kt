/*
 * Feeds a RecyclerView with a mixed list of booking cards, date labels, empty-state, loading,
 * login and ad rows. Each BookingListItem subtype carries its own view type number.
 * getItemViewType reads that number, onCreateViewHolder turns it into a binding and holder, and
 * onBindViewHolder casts the holder back according to the item's subtype. List updates are diffed
 * through AsyncDifferConfig with DIFF_CALLBACK. Booking rows that are flagged call
 * onNextPageRequested when they are bound, so showing them drives paging. Card taps and login taps
 * go to the constructor callbacks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.text.SimpleDateFormat
import unnamed.BookingsListAdapter.BookingListItem
import unnamed.BookingsListAdapter.BookingListItem.ActiveBookingItem
import unnamed.BookingsListAdapter.BookingListItem.AdMobItem
import unnamed.BookingsListAdapter.BookingListItem.DateHeaderItem
import unnamed.BookingsListAdapter.BookingListItem.DateLabelItem
import unnamed.BookingsListAdapter.BookingListItem.EmptyStateItem
import unnamed.BookingsListAdapter.BookingListItem.LoadingItem
import unnamed.BookingsListAdapter.BookingListItem.LoginItem
import unnamed.BookingsListAdapter.BookingListItem.PastBookingItem
import unnamed.BookingsListAdapter.BookingListItem.UpcomingBookingItem

/**
 * timeFormat is one instance handed to every booking card state. clickAction receives the tapped
 * booking together with the email stored in that row.
 */
class BookingsListAdapter(
    private val onNextPageRequested: () -> Unit,
    private val clickAction: (Booking, String) -> Unit,
    private val timeFormat: SimpleDateFormat,
    private val onLoginClick: () -> Unit
) : ListAdapter<BookingListItem, ViewHolder>(AsyncDifferConfig.Builder(DIFF_CALLBACK).build()) {

    companion object {
        /**
         * This value must stay outside 0–7. If it collided with one of those, the earlier branch
         * in onCreateViewHolder would win, and the AdMobViewHolder cast in onBindViewHolder would
         * fail.
         */
        private const val ADMOB_VIEW_TYPE = 8

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookingListItem>() {
            override fun areItemsTheSame(oldItem: BookingListItem, newItem: BookingListItem): Boolean {
                // Identity depends on the type. Booking rows match when their Booking values are
                // equal, and label and header rows match when their date strings are equal. The
                // rows without data match any new item of the same type. A type mismatch gives
                // false, because the safe cast yields null. For example, an old PastBookingItem
                // and a new UpcomingBookingItem holding the same booking count as different items.
                return when (oldItem) {
                    is PastBookingItem -> oldItem.booking == (newItem as? PastBookingItem)?.booking
                    is UpcomingBookingItem -> oldItem.booking == (newItem as? UpcomingBookingItem)?.booking
                    is ActiveBookingItem -> oldItem.booking == (newItem as? ActiveBookingItem)?.booking
                    is DateHeaderItem -> oldItem.date == (newItem as? DateHeaderItem)?.date
                    is DateLabelItem -> oldItem.date == (newItem as? DateLabelItem)?.date
                    is EmptyStateItem -> newItem is EmptyStateItem
                    is LoadingItem -> newItem is LoadingItem
                    is LoginItem -> newItem is LoginItem
                    is AdMobItem -> newItem is AdMobItem
                }
            }

            override fun areContentsTheSame(oldItem: BookingListItem, newItem: BookingListItem): Boolean {
                // None of the item classes is a data class, so == compares references here. A
                // freshly built item for the same booking counts as changed and is rebound. The
                // object rows always compare equal to themselves.
                return newItem == oldItem
            }
        }
    }

    /**
     * viewType is the number that onCreateViewHolder switches on. A new subtype needs a matching
     * branch there and in onBindViewHolder.
     */
    sealed class BookingListItem(val viewType: Int) {
        /**
         * This row and DateHeaderItem both show their date text in a TextViewHolder. They differ
         * only in view type, 0 versus 4.
         */
        class DateLabelItem(val date: String) : BookingListItem(0)
        /**
         * loadNextPage marks the row whose binding should ask for the next page.
         */
        class UpcomingBookingItem(
            val booking: Booking,
            val priorityVariants: List<PurchasedProductVariantFull>?,
            val loadNextPage: Boolean,
            val userEmail: String,
            val isExpress: Boolean,
            val expressUserRides: List<ExpressUserRide>?
        ) : BookingListItem(1)

        class ActiveBookingItem(
            val booking: Booking,
            val priorityVariants: List<PurchasedProductVariantFull>?,
            val loadNextPage: Boolean,
            val userEmail: String,
            val isExpress: Boolean,
            val expressUserRides: List<ExpressUserRide>?
        ) : BookingListItem(2)

        /**
         * EmptyStateItem shows a fixed string resource instead of data.
         */
        object EmptyStateItem : BookingListItem(3)
        class DateHeaderItem(val date: String) : BookingListItem(4)
        class PastBookingItem(
            val booking: Booking,
            val priorityVariants: List<PurchasedProductVariantFull>?,
            val loadNextPage: Boolean,
            val userEmail: String,
            val isExpress: Boolean,
            val expressUserRides: List<ExpressUserRide>?
        ) : BookingListItem(5)
        /**
         * LoadingItem inflates a static loading layout with nothing to bind.
         */
        object LoadingItem : BookingListItem(6)
        /**
         * LoginItem is drawn by a BookingViewHolder, because view type 7 creates one.
         */
        object LoginItem : BookingListItem(7)
        class AdMobItem(val placement: AdMobPlacement) : BookingListItem(ADMOB_VIEW_TYPE)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder for the item's
     * viewType. A mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is BookingsListAdapter.BookingListItem.DateLabelItem -> (holder as TextViewHolder).bindSection(item)
            is BookingListItem.AdMobItem -> (holder as AdMobViewHolder).bind(item)
            is BookingsListAdapter.BookingListItem.ActiveBookingItem -> (holder as BookingViewHolder).bindActive(item)
            is BookingsListAdapter.BookingListItem.UpcomingBookingItem -> (holder as BookingViewHolder).bindUpcoming(item)
            is BookingsListAdapter.BookingListItem.DateHeaderItem -> (holder as TextViewHolder).bindDate(item)
            is BookingsListAdapter.BookingListItem.PastBookingItem -> (holder as BookingViewHolder).bindPast(item)
            is BookingsListAdapter.BookingListItem.EmptyStateItem -> (holder as TextViewHolder).bind()
            is BookingsListAdapter.BookingListItem.LoadingItem -> (holder as LoadingViewHolder).bind()
            is BookingsListAdapter.BookingListItem.LoginItem -> (holder as BookingViewHolder).bindLogin(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Empty-state, label and header rows share the plain text layout.
            0, 3, 4 -> {
                val binding = TextItemBinding.inflate(layoutInflater, parent, false)
                TextViewHolder(binding)
            }
            // Upcoming, active, past and login rows all use the Compose layout in a
            // BookingViewHolder.
            1 -> {
                val binding = ComposeItemBinding.inflate(layoutInflater, parent, false)
                BookingViewHolder(binding)
            }
            2 -> {
                val binding = ComposeItemBinding.inflate(layoutInflater, parent, false)
                BookingViewHolder(binding)
            }
            5 -> {
                val binding = ComposeItemBinding.inflate(layoutInflater, parent, false)
                BookingViewHolder(binding)
            }
            6 -> {
                val binding = LoadingItemBinding.inflate(layoutInflater, parent, false)
                LoadingViewHolder(binding)
            }
            7 -> {
                val binding = ComposeItemBinding.inflate(layoutInflater, parent, false)
                BookingViewHolder(binding)
            }
            ADMOB_VIEW_TYPE -> {
                val binding = ComposeItemBinding.inflate(layoutInflater, parent, false)
                AdMobViewHolder(binding)
            }
            else -> throw Exception("Unsupported view type")
        }
    }

    /**
     * TextViewHolder has one bind method per text row kind. bindDate and bindSection write the
     * same field.
     */
    inner class TextViewHolder(private val binding: TextItemBinding) : ViewHolder(binding.root) {
        fun bind() {
            binding.textView.text = binding.root.context.getString(R.string.bookings_empty_state)
        }

        fun bindDate(item: DateHeaderItem) {
            binding.textView.text = item.date
        }

        fun bindSection(item: DateLabelItem) {
            binding.textView.text = item.date
        }
    }

    /**
     * The three booking bind methods differ only in the BookingsListType they pass to
     * BookingCardState.
     */
    inner class BookingViewHolder(val binding: ComposeItemBinding) : ViewHolder(binding.root) {
        fun bindActive(item: ActiveBookingItem) {
            val state = BookingCardState(
                item.booking,
                item.priorityVariants,
                item.userEmail,
                item.isExpress,
                BookingsListType.ACTIVE,
                timeFormat,
                item.expressUserRides
            )
            // setContent replaces any earlier composition when a recycled holder is rebound. The
            // click lambda captures the current item, so taps always report the booking last bound
            // here.
            binding.composeView.setContent {
                BookingsListCard(state) {
                    clickAction(item.booking, item.userEmail)
                }
            }
            // This fires on every bind of a flagged row, including rebinds after a diff.
            // onNextPageRequested can therefore be called more than once for the same page.
            if (item.loadNextPage) {
                onNextPageRequested()
            }
        }

        /**
         * The item carries no data; only the login callback is wired in.
         */
        fun bindLogin(item: LoginItem) {
            binding.composeView.setContent {
                LoginCard(
                    onLoginClick = onLoginClick
                )
            }
        }

        fun bindPast(item: PastBookingItem) {
            val state = BookingCardState(
                item.booking,
                item.priorityVariants,
                item.userEmail,
                item.isExpress,
                BookingsListType.PAST,
                timeFormat,
                item.expressUserRides
            )
            binding.composeView.setContent {
                BookingsListCard(state) {
                    clickAction(item.booking, item.userEmail)
                }
            }
            if (item.loadNextPage) {
                onNextPageRequested()
            }
        }

        fun bindUpcoming(item: UpcomingBookingItem) {
            val state = BookingCardState(
                item.booking,
                item.priorityVariants,
                item.userEmail,
                item.isExpress,
                BookingsListType.UPCOMING,
                timeFormat,
                item.expressUserRides
            )
            binding.composeView.setContent {
                BookingsListCard(state) {
                    clickAction(item.booking, item.userEmail)
                }
            }
            if (item.loadNextPage) {
                onNextPageRequested()
            }
        }
    }

    /**
     * LoadingViewHolder's bind does nothing.
     */
    inner class LoadingViewHolder(val binding: LoadingItemBinding) : ViewHolder(binding.root) {
        fun bind() {
            //NO-OP
        }
    }

    inner class AdMobViewHolder(private val binding: ComposeItemBinding) : ViewHolder(binding.root) {
        fun bind(item: AdMobItem) {
            // maxHeightDp is truncated with toInt(), and the padding is fixed at 32.
            binding.composeView.setContent {
                AdMobBanner(
                    adUnitId = item.placement.adUnitId,
                    maxHeightDp = item.placement.maxHeightDp.toInt(),
                    paddingDp = 32
                )
            }
        }
    }
}
