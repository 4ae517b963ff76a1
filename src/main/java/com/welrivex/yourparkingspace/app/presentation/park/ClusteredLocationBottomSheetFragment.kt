/*
 * Shows a bottom sheet that lists a group of parking spaces and reports a tapped space's id back
 * through a fragment result. The spaces arrive as a parcelable argument, are pushed into
 * spacesState once the view is set up, and can later be replaced by lists from a StateFlow passed
 * to setQuoteChangeListener. BottomSheetWrapper collects spacesState, puts priced spaces first,
 * decides whether the first row gets a best-price badge, and passes the ordered list to the
 * Compose layout hosted inside the inflated XML view. priceFormat is set in onViewCreated, which
 * runs before any row with a set quote is drawn.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.ClusteredLocationBottomSheetBinding
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.compose.TopContentCutout

class ClusteredLocationBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The spaces are copied into an ArrayList because putParcelableArrayList needs one; the
         * sheet reads them back lazily from its arguments.
         */
        fun newInstance(spaces: List<SpaceSearchResult>): ClusteredLocationBottomSheetFragment {
            val fragment = ClusteredLocationBottomSheetFragment()
            val args = Bundle().apply {
                putParcelableArrayList(SPACES_ARG, ArrayList(spaces))
            }
            fragment.arguments = args
            return fragment
        }

        private const val SPACES_ARG = "clustered_location_bottom_sheet_spaces"
        /**
         * The host receives tapped-space ids under this request key, with the id stored under
         * SPACE_TAPPED in the result bundle.
         */
        private const val SPACE_REQUEST_KEY = "clustered_location_bottom_sheet_request_key"
        private const val SPACE_TAPPED = "clustered_location_bottom_sheet_space_tapped"
    }

    private val binding by ViewBinding(ClusteredLocationBottomSheetBinding::bind)

    /**
     * Read from the arguments on first access only; a missing list becomes an empty list.
     */
    private val spaces: List<SpaceSearchResult> by lazy {
        requireArguments().getParcelableArrayList<SpaceSearchResult>(SPACES_ARG) ?: listOf()
    }

    /**
     * Holds the list the Compose UI shows. It starts empty, is filled at the end of setupUI, and
     * each update replaces the whole list.
     */
    private val spacesState: MutableStateFlow<List<SpaceSearchResult>> = MutableStateFlow(listOf())
    /**
     * The collector in setupUI ignores null, and each non-null value replaces the shown list.
     */
    private val quoteChangeState: MutableStateFlow<List<SpaceSearchResult>?> = MutableStateFlow(null)

    private lateinit var priceFormat: NumberFormat

    @Composable
    private fun BestPriceLabel(modifier: Modifier = Modifier) {
        GenericLabel(
            text = stringResource(id = R.string.best_price),
            color = colorResource(id = R.color.best_price),
            modifier = modifier
        )
    }

    @Composable
    private fun BottomSheetWrapper() {
        // Collect spaces changes
        val spaces = spacesState.collectAsState()

        // Quoted spaces first, sorted by price, then the rest
        val unquoted = spaces.value.filter { it.quoteStatus != QuoteStatus.QUOTE_SET }
        // Only spaces whose quote is set have a price that can be compared, so the list is split
        // on QUOTE_SET before sorting.
        val quoted = spaces.value.filter { it.quoteStatus == QuoteStatus.QUOTE_SET }
        // sortedBy is stable and the unquoted spaces are appended unsorted, so spaces with equal
        // prices and all unquoted spaces keep their order from the argument list.
        val sortedSpaces = (quoted.sortedBy { it.price } + unquoted)
        // The badge needs every space quoted and a strictly cheapest first entry. For example,
        // prices 8 and 12 show it on the first row, 10 and 10 show none, and any space still
        // loading or unavailable hides it.
        val showBestPrice = unquoted.isEmpty() && sortedSpaces.size > 1 && sortedSpaces[0].price < sortedSpaces[1].price

        // Show the bottom sheet
        ClusteredLocationBottomSheet(sortedSpaces, showBestPrice)
    }

    @Composable
    private fun ClusteredLocationBottomSheet(spaces: List<SpaceSearchResult>, showBestPrice: Boolean) {
        // The sheet is capped at 60% of the screen height, so an 800dp screen allows at most 480dp
        // and longer lists scroll inside the LazyColumn.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(color = Color.White)
                .heightIn(min = 0.dp, max = (screenHeightDp * 0.6).toInt().dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            ClusteredLocationTitle(
                count = spaces.size,
                modifier = Modifier.padding(bottom = 16.dp).align(Alignment.CenterHorizontally)
            )
            TopContentCutout(modifier = Modifier.fillMaxWidth()) {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 20.dp)
                ) {
                    // Rows are keyed by space id, so ids must be unique within the list; Compose
                    // rejects duplicate keys in a lazy list.
                    itemsIndexed(
                        spaces,
                        key = { _, item -> item.id }
                    ) { index, space ->
                        SpaceRow(
                            space = space,
                            isBestPrice = showBestPrice && index == 0,
                            modifier = Modifier.padding(vertical = 20.dp)
                                .fillMaxWidth()
                        )
                        // A divider is drawn between rows only, never after the last one.
                        if (index != spaces.indices.last) {
                            Divider()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ClusteredLocationTitle(count: Int, modifier: Modifier = Modifier) {
        Text(
            text = stringResource(id = R.string.clustered_location_title, count),
            modifier = modifier,
            color = colorResource(id = R.color.text_primary),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )
    }

    @Composable
    private fun GenericLabel(text: String, color: Color, modifier: Modifier = Modifier) {
        Text(
            text = text,
            modifier = modifier
                .background(
                    color = color,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 4.dp),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }

    @Composable
    private fun SoldOutLabel(modifier: Modifier = Modifier) {
        GenericLabel(
            text = stringResource(id = R.string.sold_out),
            color = colorResource(id = R.color.sold_out),
            modifier = modifier
        )
    }

    @Composable
    private fun SpaceRow(space: SpaceSearchResult, isBestPrice: Boolean, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.clickable {
                // Tapping a row only posts the fragment result with the space id. The sheet stays
                // open, and the host must listen with the same request key.
                setFragmentResult(
                    requestKey = SPACE_REQUEST_KEY,
                    result = bundleOf(SPACE_TAPPED to space.id)
                )
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Optional thumbnail
            space.thumbnailIconUrl?.let {
                YpsAsyncImage(
                    it,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(43.dp)
                        .clip(shape = RoundedCornerShape(2.dp)),
                    contentScale = ContentScale.Crop
                )
            }

            // Title / Badges / Distance
            Column(modifier = Modifier.weight(1f)) {
                // Title
                Text(
                    text = space.title,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily
                )
                Row {
                    // Toggle other badges
                    if (!space.availableNow) {
                        SoldOutLabel(modifier = Modifier.padding(end = 8.dp))
                    } else {
                        if (isBestPrice) {
                            BestPriceLabel(modifier = Modifier.padding(end = 8.dp))
                        }
                    }

                    // Distance
                    Text(
                        text = space.distance.text,
                        color = colorResource(id = R.color.text_secondary),
                        fontSize = 14.sp,
                        fontFamily = soleilFamily
                    )
                }
            }

            // The right-hand slot depends on the quote status: a spinner while the quote is
            // pending, the formatted price once it is set, and a sold-out badge when no quote is
            // available. Any other status leaves the slot empty.
            when (space.quoteStatus) {
                QuoteStatus.QUOTE_REQUIRED -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .padding(horizontal = 10.dp),
                        color = colorResource(id = R.color.text_primary)
                    )
                }
                QuoteStatus.QUOTE_SET -> {
                    Text(
                        text = priceFormat.format(space.price),
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .padding(horizontal = 10.dp),
                        color = colorResource(id = R.color.text_primary),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = soleilFamily
                    )
                }
                QuoteStatus.QUOTE_UNAVAILABLE -> {
                    SoldOutLabel(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .padding(horizontal = 10.dp)
                    )
                }
                else -> {}
            }

            // The chevron is decorative, so it has no content description.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null
            )
        }
    }

    override fun getTheme(): Int = R.style.ClusteredLocationBottomSheetTheme

    /**
     * The inflated layout supplies the cancel button and the ComposeView used in setupUI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.clustered_location_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The currency of the first space sets the format for every price in the list. first()
        // throws if the list is empty, so newInstance needs at least one space.
        priceFormat = NumberFormat.getCurrencyInstance(spaces.first().currency.toJavaLocale())
        setupUI(binding)
    }

    /**
     * Collection runs while the fragment is at least STARTED and restarts on each start. Null
     * emissions are skipped. Each call launches another collector in the fragment's
     * lifecycleScope.
     */
    fun setQuoteChangeListener(listener: StateFlow<List<SpaceSearchResult>?>) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                listener.collect {
                    if (it != null) {
                        updateSpaces(it)
                    }
                }
            }
        }
    }

    /**
     * Wires the cancel button and the quoteChangeState collector, installs the Compose content,
     * and then seeds the list from the arguments.
     */
    private fun setupUI(binding: ClusteredLocationBottomSheetBinding) {
        // Add close click
        binding.cancel.setOnClickListener { dismiss() }

        // Listen for changes to the state and update the bottom sheet
        lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished update when a newer list arrives, so only the
            // latest list is applied.
            quoteChangeState.collectLatest {
                it?.let { updateSpaces(it) }
            }
        }

        // Add compose view
        binding.composeView.apply {
            // Nested scrolling lets the LazyColumn's scroll cooperate with the bottom sheet's drag
            // behaviour.
            isNestedScrollingEnabled = true
            setContent {
                BottomSheetWrapper()
            }
        }

        // Seeding after setContent still works because collectAsState recomposes when the flow's
        // value changes.
        spacesState.update { spaces }
    }

    /**
     * The passed list replaces the current one and is sorted again by BottomSheetWrapper on
     * recomposition.
     */
    private fun updateSpaces(spaces: List<SpaceSearchResult>) {
        spacesState.update { spaces }
    }

}
