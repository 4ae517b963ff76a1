/*
 * Shows one parking space in a bottom sheet and lets the user pick hourly times or a monthly plan,
 * start date and season length before going on to checkout. Nav args supply the space, the first
 * times and the plan. The fragment hands them to SpaceSheetViewModel once, then observes its
 * LiveData and flows to redraw details, times, price and the menu. Picker and option-dialog
 * results come back through fragment result listeners keyed by request key, and each one feeds an
 * update call on the view model. That triggers a new quote.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.databinding.SpaceSheetFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.park.composables.MonthlyPlanSelector
import com.welrivex.yourparkingspace.app.presentation.park.space.cancellation.CancellationPolicyType
import com.welrivex.yourparkingspace.app.util.directionsIntent
import com.welrivex.yourparkingspace.common.extensions.shareUrl
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.component.ListItem
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.common.delegates.ViewBinding

/**
 * The space sheet: photos, features and details of one space, the chosen times or monthly plan
 * with their quote, and the way on to checkout.
 */
class SpaceSheetFragment : BottomSheetDialogFragment(com.welrivex.yourparkingspace.app.R.layout.space_sheet_fragment) {

    /**
     * STEP_MINUTES is the picker step. HALF_HOUR_MILLIS is 30 × 60 × 1000 ms. The three request
     * keys tell apart which picker a result on the child fragment manager came from.
     */
    companion object {
        private const val STEP_MINUTES = 30
        private const val HALF_HOUR_MILLIS = 1_800_000L
        private const val START_TIME_REQUEST_KEY = "start_time_request_key"
        private const val END_TIME_REQUEST_KEY = "end_time_request_key"
        private const val MONTHLY_START_DATE_REQUEST_KEY = "monthly_start_date_request_key"
    }

    val binding by ViewBinding(SpaceSheetFragmentBinding::bind)

    /**
     * Despite its name this holds the navigation arguments, not a view model: space info, start
     * and end times, and the chosen monthly plan.
     */
    val sharedViewModel by navArgs<SpaceSheetFragmentArgs>()

    /**
     * The factory is injected in onAttach, which runs before onCreate first touches viewModel, so
     * the lazy lookup finds it set.
     */
    val viewModel: SpaceSheetViewModel by viewModels {
        viewModelFactory
    }

    /**
     * The locale comes from the space's currency, so times, days and prices are formatted for the
     * space rather than for the device.
     */
    private val locale: Locale by lazy { sharedViewModel.spaceInfo.currency.toJavaLocale() }
    /**
     * Nav args that carry an end time mean an hourly rental. Without one the rental is monthly.
     */
    val rentalType: RentalType by lazy { if (sharedViewModel.endTime != null) RentalType.HOURLY else RentalType.MONTHLY }
    /**
     * The plan from the nav args is used for the first details request and as the selector's
     * fallback until quote params exist.
     */
    val ltPlanType: LtPlanType by lazy { sharedViewModel.selectedMonthlyPlan }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var bookingHelper: BookingHelper

    /**
     * "HH:mm" is 24-hour time, so half past two in the afternoon shows as 14:30.
     */
    private val timeFormat by lazy { SimpleDateFormat("HH:mm", locale) }
    /**
     * Short weekday, day of month and short month name, in the space's locale.
     */
    private val dayFormat by lazy { SimpleDateFormat("EEE d MMM", locale) }
    private val currencyFormat: NumberFormat by lazy {
        NumberFormat.getCurrencyInstance(locale)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate reads viewModel through the injected
        // factory.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment skips this setup, so it does not reset the view model to the
        // nav-arg times or ask again for details it already holds.
        if (savedInstanceState != null) return

        val spaceSheet = sharedViewModel.spaceInfo
        // A space with no availableFrom gets Date(0L), the epoch, so any real start time is after
        // it.
        viewModel.initBookingDetails(
            spaceSheet.id,
            sharedViewModel.startTime,
            sharedViewModel.endTime,
            spaceSheet.price,
            spaceSheet.serviceFee,
            spaceSheet.ltSeasonPricing,
            spaceSheet.availableFrom ?: Date(0L)
        )
        // The plan type from the nav args goes with this first details request.
        viewModel.getSpaceDetails(spaceSheet.id, ltPlanType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupView runs first so that click handlers and visibility are in place before observed
        // values start filling the views.
        setupView(binding)
        observeViewModel(binding)
    }

    /**
     * Everything here is tied to viewLifecycleOwner, so observers and collectors stop when the
     * view is destroyed, even if the fragment lives on.
     */
    fun observeViewModel(binding: SpaceSheetFragmentBinding) {
        binding.spaceSheetViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.spaceDetails.observe(viewLifecycleOwner) { space ->
            if (space != null) bindSpaceDetails(binding, space)
        }

        // Every change of times, plan or duration asks for a new quote.
        viewModel.quoteParams.observe(viewLifecycleOwner) { params ->
            if (params != null) {
                // getQuote is asked first. The time or date labels and the availability message
                // are then redrawn from the same params.
                viewModel.getQuote(params)
                if (rentalType == RentalType.HOURLY) {
                    params.end?.let { end ->
                        binding.hourlySelector.setTimes(buildTimeSpan(params.start), buildTimeSpan(end))
                    }
                } else {
                    // Monthly rentals show a two-line label: the "starting" string, then the day
                    // of the start date.
                    binding.startDate.text = getString(R.string.starting) + "\n" + dayFormat.format(params.start)
                }
                // A start before availableFrom shows the message offering the later date in place
                // of the parking session label.
                updateMessageView(viewModel.availableFrom.after(params.start))
            }
        }

        viewModel.rentalDetails.observe(viewLifecycleOwner) { details ->
            if (details != null) {
                // The price only changes once the view model publishes new rental details, not at
                // the moment the params change.
                binding.price.text = buildPriceText(details)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { state ->
                when (state) {
                    is SpaceSheetViewModel.ScreenState.Loading -> {
                        // The book button is disabled while a load is running. A new load also
                        // hides any error left from before.
                        binding.bookNowButton.isEnabled = !state.isLoading
                        binding.errorMessage.isVisible = false
                    }
                    is SpaceSheetViewModel.ScreenState.Error -> {
                        binding.errorMessage.isVisible = true
                        binding.errorMessage.text = getString(R.string.error_dialog_title)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds the menu, so Extras shows up or disappears as the product
            // list turns non-empty or empty.
            viewModel.availableExtras.collect { products ->
                binding.listItems = ListItems.build(
                    sharedViewModel.spaceInfo.reviews.count > 0,
                    products.isNotEmpty()
                )
            }
        }
    }

    fun setupView(binding: SpaceSheetFragmentBinding) {
        with(binding) {
            sheetToolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            // Only hourly rentals show the start/end selector. Its listener tells a start tap from
            // an end tap by the isStart flag.
            hourlySelector.isVisible = rentalType == RentalType.HOURLY
            with(hourlySelector) {
                applyState(true, true)
                setListener { isStart ->
                    if (isStart) {
                        showStartTimePicker()
                    } else {
                        showEndTimePicker()
                    }
                }
            }

            // The plan selector and the start date are shown only for monthly rentals.
            startDate.isVisible = rentalType == RentalType.MONTHLY
            monthlyPlansDropDown.isVisible = rentalType == RentalType.MONTHLY
            if (rentalType == RentalType.MONTHLY) {
                // The composition is disposed with the view tree's lifecycle, so it matches the
                // fragment's view rather than the fragment itself.
                monthlyPlansDropDown.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                monthlyPlansDropDown.setContent {
                    // observeAsState recomposes the selector on every quoteParams change, so the
                    // shown plan follows updateMonthlyPlan results.
                    val params by viewModel.quoteParams.observeAsState()
                    MonthlyPlanSelector(
                        selectedPlan = params?.monthlyPlanType ?: ltPlanType,
                        onSelectionChange = { viewModel.updateMonthlyPlan(it.id) }
                    )
                }
            }

            messageView.setOnClickListener { onToggleClick() }
            startDate.setOnClickListener { onStartTimeClick() }
            seasonDuration.setOnClickListener { onDurationClick() }
            readMore.setOnClickListener { onDetailsClick() }
            bookNowButton.setOnClickListener { onBookClick() }
            searchDistance.text = sharedViewModel.spaceInfo.distance?.text
            // Shows the average as it is, with no rounding or formatting.
            rating.text = sharedViewModel.spaceInfo.reviews.average.toString()
        }

        // The first menu leaves out Extras. The availableExtras collector rebuilds the list once
        // products are known.
        binding.listItems = ListItems.build(sharedViewModel.spaceInfo.reviews.count > 0)

        // Each tapped item gives either nav directions or null. Null means the item acted in place
        // (map, share) or the data it needs is not loaded yet.
        binding.moreInfoList.setOnClickListener { listItem: ListItem ->
            val space = viewModel.spaceDetails()
            val directions = when (listItem) {
                ListItems.Details -> space?.let {
                    SpaceSheetFragmentDirections.toInformationSheet(it)
                }
                ListItems.HowToPark -> space?.let {
                    SpaceSheetFragmentDirections.toHowToParkScreen(it.title)
                }
                // The location opens in the device's map app rather than navigating.
                ListItems.Location -> {
                    space?.location?.let { startActivity(directionsIntent(it)) }
                    null
                }
                // Extras is the one item that still navigates without details, passing an empty
                // title and the current product list.
                ListItems.Extras -> SpaceSheetFragmentDirections.toAvailableExtras(
                    space?.title ?: "",
                    viewModel.availableExtras.value.toTypedArray()
                )
                ListItems.Reviews -> space?.let {
                    SpaceSheetFragmentDirections.toSpaceReviews(it)
                }
                ListItems.Faqs -> space?.let {
                    SpaceSheetFragmentDirections.toBookingGuarantee(it.title)
                }
                ListItems.CancellationPolicy -> {
                    // Without a selected duration the count defaults to 1, so a monthly rental
                    // shows the Monthly policy.
                    val intervalCount = viewModel.selectedDuration() ?: 1
                    // For example, an hourly booking at an airport space gives Airport, and a
                    // monthly booking with a duration of 3 gives Seasonal.
                    val type = if (rentalType == RentalType.HOURLY) {
                        if (isAirportSpace()) {
                            CancellationPolicyType.Airport
                        } else {
                            CancellationPolicyType.Hourly
                        }
                    } else {
                        if (intervalCount > 1) {
                            CancellationPolicyType.Seasonal
                        } else {
                            CancellationPolicyType.Monthly
                        }
                    }
                    // Nothing opens unless the space has a title.
                    space?.title?.let { title ->
                        SpaceSheetFragmentDirections.toCancellationPolicy(
                            title,
                            sharedViewModel.spaceInfo.ltSeasonPricing.isNotEmpty(),
                            type,
                            isAirportSpace()
                        )
                    }
                }
                ListItems.Share -> {
                    // The link is built from the view model's spaceId, not from the loaded
                    // details.
                    val link = "https://bays.example/locations/show/" + viewModel.spaceId

                    shareUrl(link, space?.title ?: "", R.drawable.yps_logo_green)

                    // The share event is logged after the share sheet is started, whatever the
                    // user does next.
                    viewModel.logShareLinkToSpaceEvent()
                    null
                }
                // A null from reportSpaceProblem means no navigation.
                ListItems.ReportProblem -> viewModel.reportSpaceProblem()?.let {
                    SpaceSheetFragmentDirections.toReportSpaceProblem(it)
                }
                else -> null
            }

            // Only a non-null result is navigated. Items that already acted return null on
            // purpose.
            if (directions != null) {
                findNavController().navigate(directions)
            }
        }

        // The duration dialog is opened through the nav controller, so its result comes back on
        // the parent fragment manager rather than the child one.
        parentFragmentManager.setFragmentResultListener(
            SelectOptionDialog.Type.SEASON_DURATION.requestKey,
            viewLifecycleOwner
        ) { _, bundle ->
            val duration = bundle.getParcelable<SeasonDurationOption>(SelectOptionDialog.Type.SEASON_DURATION.resultKey)
            // With no option in the bundle, the first season pricing entry's interval count is
            // used.
            viewModel.updateSeasonDuration(duration?.id ?: viewModel.seasonPricing.first().intervalCount)
        }

        // The monthly picker returns epoch milliseconds, which are wrapped in a Date as the new
        // start.
        childFragmentManager.setFragmentResultListener(MONTHLY_START_DATE_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            viewModel.updateStartTime(Date(bundle.getLong(DateTimePicker.SELECTED_TIME)))
        }

        // Changing the start keeps the end valid for it: an end no longer after the start becomes
        // start + 2 hours.
        childFragmentManager.setFragmentResultListener(START_TIME_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val params = viewModel.quoteParams.value ?: return@setFragmentResultListener
            // Monthly params have no end, so a start-time result is ignored for them.
            val endTime = params.end ?: return@setFragmentResultListener

            val selectedTime = bundle.getLong(DateTimePicker.SELECTED_TIME)
            val newEndTime = BookingHelper.validateEndTime(selectedTime, endTime.time)

            viewModel.updateHourlyTimes(Date(selectedTime), Date(newEndTime))
        }

        childFragmentManager.setFragmentResultListener(END_TIME_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val params = viewModel.quoteParams.value ?: return@setFragmentResultListener

            // The end picker's minimum already keeps the end at least half an hour after the
            // start, so the end is passed on unchanged.
            val selectedTime = bundle.getLong(DateTimePicker.SELECTED_TIME)

            viewModel.updateHourlyTimes(params.start, Date(selectedTime))
        }
    }

    private fun bindSpaceDetails(binding: SpaceSheetFragmentBinding, space: SpaceDetails) {
        // The sheet uses small media. The gallery loads large versions separately.
        val images = space.media(SpaceDetails.MediaSize.SMALL)
        with(binding) {
            spaceImages.filterAndSetImages(images)
            spaceImages.setOnClickMethods { position -> openPhotoGallery(space, position) }
            streetViewAndPhotos.updateImages(images)
            streetViewAndPhotos.setClickListeners(
                streetViewClick = { space.location?.let { startActivity(directionsIntent(it)) } },
                imageClick = { position -> openPhotoGallery(space, position) }
            )
            spaceFeatures.updateFeatures(space.features)
        }
    }

    fun showStartTimePicker() {
        val params = viewModel.quoteParams.value ?: return

        // The latest start is half an hour before the latest bookable time, which leaves room for
        // the shortest end the end picker allows.
        showDateTimePicker(
            requestKey = START_TIME_REQUEST_KEY,
            isHourly = true,
            time = params.start.time,
            minimumDate = System.currentTimeMillis(),
            maximumDate = BookingHelper.getMaxBookableTime(true) - HALF_HOUR_MILLIS,
            title = getString(R.string.select_start_time)
        )
    }

    fun showEndTimePicker() {
        val params = viewModel.quoteParams.value ?: return
        val originalEndTime = params.end ?: return

        // The end range begins half an hour after the start, so a 10:00 start lets the end begin
        // at 10:30.
        showDateTimePicker(
            requestKey = END_TIME_REQUEST_KEY,
            isHourly = true,
            time = originalEndTime.time,
            minimumDate = params.start.time + HALF_HOUR_MILLIS,
            maximumDate = BookingHelper.getMaxBookableTime(true),
            title = getString(R.string.select_end_time)
        )
    }

    /**
     * The availability message and the parking session label are never shown together. The message
     * text is set either way.
     */
    fun updateMessageView(isAvailableLater: Boolean) {
        with(binding) {
            messageView.isVisible = isAvailableLater
            parkingSessionLabel.isVisible = !isAvailableLater
            message.text = getString(R.string.available_from_message, dayFormat.format(viewModel.availableFrom))
        }
    }

    /**
     * Hourly text is "time\nday".
     */
    fun buildTimeSpan(date: Date): SpannableString =
        SpannableString(timeFormat.format(date) + "\n" + dayFormat.format(date))

    /**
     * A missing price gives an empty first line.
     */
    fun buildPriceText(details: RentalDetails): String {
        // For example, a monthly quote with intervalCount 3 gives the formatted price, then the
        // x_months text for 3. An hourly quote gives just the price.
        val price = details.price?.let { currencyFormat.format(it) } ?: ""

        val duration = if (details.type == RentalType.HOURLY) {
            ""
        } else {
            if (details.intervalCount > 1) {
                getString(R.string.x_months, details.intervalCount)
            } else {
                getString(R.string.per_month)
            }
        }

        // trimEnd drops the trailing newline when the duration line is empty. An hourly quote with
        // no price becomes an empty string.
        return "$price\n$duration".trimEnd()
    }

    private fun onStartTimeClick() {
        val params = viewModel.quoteParams.value ?: return

        // The monthly start picker passes isHourly = false and uses the non-hourly bookable limit.
        showDateTimePicker(
            requestKey = MONTHLY_START_DATE_REQUEST_KEY,
            isHourly = false,
            time = params.start.time,
            minimumDate = System.currentTimeMillis(),
            maximumDate = BookingHelper.getMaxBookableTime(false),
            title = getString(R.string.select_start_date)
        )
    }

    private fun onToggleClick() {
        // Tapping the availability message moves the start to the first available date, which in
        // turn hides the message.
        viewModel.updateStartTime(viewModel.availableFrom)
    }

    private fun onDurationClick() {
        // While no duration is selected, getSeasonDurations returns an empty list and the dialog
        // gets no options.
        val directions = SpaceSheetDirections.toOptionSelection(
            getSeasonDurations().toTypedArray<SelectionOption>(),
            SelectOptionDialog.Type.SEASON_DURATION
        )

        findNavController().navigate(directions)
    }

    /**
     * Returns an empty list until a duration is selected. The entry matching the selected
     * duration is marked.
     */
    fun getSeasonDurations(): List<SeasonDurationOption> {
        val selected = viewModel.selectedDuration() ?: return emptyList()

        // For season counts 1, 3 and 6 with 3 selected, only the second option is marked.
        return viewModel.seasonPricing.map { pricing ->
            SeasonDurationOption(pricing.intervalCount, pricing.intervalCount == selected)
        }
    }

    private fun onDetailsClick() {
        val space = viewModel.spaceDetails() ?: return
        findNavController().navigate(SpaceSheetFragmentDirections.toInformationSheet(space))
    }

    /**
     * Checkout opens only once the space details and a quote are there.
     */
    private fun onBookClick() {
        // Either value can be missing while loading. Then the tap does nothing.
        val space = viewModel.spaceDetails() ?: return
        val rentalDetails = viewModel.rentalDetails() ?: return

        findNavController().navigate(
            MainDirections.toSelectParking(
                space,
                rentalDetails,
                com.welrivex.yourparkingspace.app.R.id.homeFragment,
                CashlessEntryPoint.SpaceSheet
            )
        )
    }

    fun isAirportSpace(): Boolean {
        // Comparing with true makes missing details count as not an airport space.
        return viewModel.spaceDetails()?.airportSpace == true
    }

    fun openPhotoGallery(space: SpaceDetails, startPosition: Int) {
        // Only space images go to the gallery, and startPosition is passed through unchanged.
        val photos = space.media(SpaceDetails.MediaSize.LARGE)
            .filter { it.type == SpaceDetails.MediaType.SPACE_IMAGE }
        findNavController().navigate(MainDirections.toPhotos(photos.toTypedArray(), startPosition))
    }

    private fun showDateTimePicker(
        requestKey: String,
        isHourly: Boolean,
        time: Long,
        minimumDate: Long,
        maximumDate: Long,
        title: String,
        step: Int = STEP_MINUTES
    ) {
        // The picker is shown on childFragmentManager, so its result reaches the listeners
        // registered there under the same request key.
        DateTimePicker.createInstance(
            requestKey,
            isHourly,
            time,
            minimumDate,
            maximumDate,
            title,
            step
        ).show(childFragmentManager, "DateTimePicker")
    }

    object ListItems {

        /**
         * Order is fixed. Extras and Reviews drop out when their flag is false, so with neither,
         * seven items remain.
         */
        fun build(hasReviews: Boolean, hasAvailableExtras: Boolean = false): List<ListItem> {
            val extras = if (hasAvailableExtras) Extras else null
            val reviews = if (hasReviews) Reviews else null
            return listOfNotNull(
                Details,
                extras,
                HowToPark,
                Location,
                reviews,
                Faqs,
                CancellationPolicy,
                Share,
                ReportProblem
            )
        }

        object Location : ListItem(R.drawable.ic_location, R.string.location)

        object Extras : ListItem(R.drawable.ic_extras, R.string.extras)

        object Faqs : ListItem(R.drawable.ic_faqs, R.string.faqs)

        object CancellationPolicy : ListItem(R.drawable.ic_cancellation_policy, R.string.cancellation_policy)

        object HowToPark : ListItem(R.drawable.ic_how_to_park, R.string.how_to_park)

        /**
         * ReportProblem and Share pass an extra tint colour, unlike the other items.
         */
        object ReportProblem : ListItem(R.drawable.ic_report_problem, R.string.report_problem, R.color.menu_tint)

        object Share : ListItem(android.R.drawable.ic_menu_share, R.string.share_space, R.color.menu_tint)

        object Details : ListItem(R.drawable.ic_space_details, R.string.space_details)

        object Reviews : ListItem(R.drawable.ic_reviews, R.string.reviews)
    }
}
