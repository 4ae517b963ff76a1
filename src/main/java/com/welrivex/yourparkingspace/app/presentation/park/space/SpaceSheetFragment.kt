package com.welrivex.yourparkingspace.app.presentation.park.space

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.park.models.CancellationPolicyType
import com.welrivex.yourparkingspace.domain.common.MonthlyPlanOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppStrings
import unnamed.AppStyles
import unnamed.AuthColors
import unnamed.AuthDrawables
import unnamed.BannerSize
import unnamed.BaseBottomSheetFragment
import unnamed.BookingHelper
import unnamed.Colors
import unnamed.CommonStrings
import unnamed.DateTimePickerDialog
import unnamed.Drawables
import unnamed.FragmentViewBindingDelegate
import unnamed.GlobalDirections
import unnamed.IconListItem
import unnamed.Icons
import unnamed.Layouts
import unnamed.ListItemType
import unnamed.NavIds
import unnamed.SpaceSheetFragmentArgs
import unnamed.SpaceSheetFragmentBinding
import unnamed.Strings
import unnamed.TextStyles
import unnamed.addSpan
import unnamed.appComponent
import unnamed.formatDuration
import unnamed.formatHourlyDay
import unnamed.formatMonthlyDate
import unnamed.listenForResult
import unnamed.navController
import unnamed.navigateSafely
import unnamed.requestApplyInsetsWhenAttached
import unnamed.scheduleRepeating
import unnamed.screenWidthDp
import unnamed.shareLink
import unnamed.spanLines
import unnamed.spanStart
import unnamed.spanString

class SpaceSheetFragment : BaseBottomSheetFragment(Layouts.space_sheet_fragment) {

    companion object {
        /**
         * Minute step for every date/time picker. It matches HALF_HOUR_MILLIS so picked times fall
         * on half-hour boundaries.
         */
        private const val STEP_MINUTES = 30
        /**
         * 30 × 60 × 1000 ms. This is also the shortest booking: end pickers open at start + 30
         * min, and start pickers stop 30 min before the maximum.
         */
        private const val HALF_HOUR_MILLIS = 1_800_000L
    }

    val binding by FragmentViewBindingDelegate(SpaceSheetFragmentBinding::bind)

    val sharedViewModel by navArgs<SpaceSheetFragmentArgs>()

    val viewModel: SpaceSheetViewModel by viewModels {
        viewModelFactory
    }

    /**
     * All dates, times and prices use the locale of the space's currency, not the device locale.
     */
    private val locale: Locale by lazy { sharedViewModel.spaceSheetInfo.currency.locale }
    /**
     * Nav args that carry times mean an hourly rental. Without times the rental is monthly.
     */
    val rentalType: RentalType by lazy { if (sharedViewModel.times != null) RentalType.HOURLY else RentalType.MONTHLY }
    val ltPlanType: LtPlanType by lazy { sharedViewModel.ltPlanType }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var bookingHelper: BookingHelper

    private lateinit var timeFormat: SimpleDateFormat
    private lateinit var hourlyDayFormat: SimpleDateFormat
    private lateinit var monthlyDayFormat: SimpleDateFormat
    private lateinit var monthlyMonthFormat: SimpleDateFormat
    private val currencyFormat: NumberFormat by lazy {
        NumberFormat.getCurrencyInstance(locale)
    }

    /**
     * The first run waits until half an hour past nextSlotStart(), then repeats every 30 minutes.
     * The delay is nextSlotStart() + 1,800,000 ms - now.
     */
    init {
        // Every half hour, from the next slot on, moves an hourly booking that now starts in the past
        scheduleRepeating(BookingHelper.nextSlotStart() + HALF_HOUR_MILLIS - Date().time, HALF_HOUR_MILLIS) {
            adjustHourlyStart()
        }
    }

    /**
     * The formats are built here, not as field initialisers, because they need the injected
     * bookingHelper and the locale from the nav args.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the formats below, because timeFormatPattern() reads the
        // lateinit bookingHelper.
        appComponent().inject(this)
        timeFormat = SimpleDateFormat(bookingHelper.timeFormatPattern(), locale)
        hourlyDayFormat = SimpleDateFormat("d", locale)
        monthlyDayFormat = SimpleDateFormat("EEEE d", locale)
        monthlyMonthFormat = SimpleDateFormat("MMMM yyyy", locale)

        // Back presses go through navigateBack so viewModel.onClose() runs before leaving. The
        // callback is tied to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialisation runs only on first creation. A restored fragment keeps its view model's
        // state instead of resetting it from the nav args.
        if (savedInstanceState != null) return

        val spaceSheet = sharedViewModel.spaceSheetInfo
        // Monthly rentals start on whole days, so the time of day is set to midnight in the
        // default time zone. For example, 14:45 becomes 00:00 on the same day. Hourly rentals keep
        // the exact instant.
        val availableFrom = spaceSheet.availableFrom?.let { from ->
            if (rentalType == RentalType.MONTHLY) {
                Calendar.getInstance(locale).apply {
                    time = from
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.time
            } else {
                from
            }
        }

        // A space with no availableFrom is passed as the epoch (Date(0L)). Then
        // availableFrom.after(startTime) is false, so the "available from" message stays hidden.
        viewModel.initialise(
            spaceSheet.id,
            sharedViewModel.vehicle,
            sharedViewModel.times,
            spaceSheet.price,
            spaceSheet.serviceFee,
            spaceSheet.ltSeasonPricing,
            availableFrom ?: Date(0L),
            ltPlanType
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(binding)
        observeViewModel(binding)
    }

    fun observeViewModel(binding: SpaceSheetFragmentBinding) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Both compose views use the same composition strategy.
        binding.clientDetails.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.services.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Loading state is collected only while the view is at least STARTED.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collect { isLoading ->
                    setLoading(isLoading)
                }
            }
        }

        viewModel.spaceDetails.observe(viewLifecycleOwner) { space ->
            if (space != null) {
                binding.clientDetails.setContent {
                    SpaceDetailsCarousel(space.title, space.type, space.media, ::openPhotoGallery)
                }
            }
        }

        // The selection is reported back to the view model before the views are redrawn from it.
        viewModel.selection.observe(viewLifecycleOwner) { selection ->
            if (selection != null) {
                viewModel.onSelectionChanged(selection)

                val startText = buildTimeSpan(viewModel.rentalType, selection.startTime)

                if (viewModel.rentalType == RentalType.MONTHLY) {
                    binding.priceMonthly.text = startText
                } else {
                    val endTime = selection.endTime
                    // An hourly selection without an end time leaves the selector unchanged.
                    if (endTime != null) {
                        binding.hourlySelector.setTimes(startText, buildTimeSpan(viewModel.rentalType, endTime))
                    }
                }

                binding.billingFrequency.text = buildBillingText(selection.intervalCount)
                updateIntervalView(selection.intervalCount)
                // The message shows only when the space becomes free after the chosen start.
                updateMessageView(viewModel.availableFrom.after(selection.startTime))
            }
        }

        viewModel.rentalDetailsUpdates.observe(viewLifecycleOwner) { details ->
            if (details != null) {
                binding.price.text = buildPriceText(details)
            }
        }

        // This collects for the whole view lifetime, not just while STARTED. isInvisible keeps the
        // button's space, so the progress indicator replaces it without moving the layout.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bookingState.collect { state ->
                with(binding) {
                    book.isInvisible = state == BookingState.Progress
                    bookProgress.isVisible = state == BookingState.Progress
                    book.isEnabled = state != BookingState.Progress
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When there is no ad placement, getAdSize() is null and the banner is hidden
                // instead of loaded.
                viewModel.adRequests.collect { request ->
                    val adSize = getAdSize()
                    binding.adBanner.isVisible = adSize != null
                    if (adSize != null) {
                        binding.adBanner.load(request, adSize)
                    }
                }
            }
        }

        // availableProducts is collected twice: once here for the menu and once below for the
        // services list. Both update on every emission.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.availableProducts.collect { products ->
                    this@SpaceSheetFragment.binding.menuItems = ListItems.build(
                        sharedViewModel.spaceSheetInfo.reviews.count > 0,
                        products.isNotEmpty()
                    )
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.availableProducts.collect { products ->
                    this@SpaceSheetFragment.binding.services.isVisible = products.isNotEmpty()
                    this@SpaceSheetFragment.binding.services.setContent {
                        ProductsList(products)
                    }
                }
            }
        }
    }

    fun setupView(binding: SpaceSheetFragmentBinding) {
        with(binding) {
            sheetToolbar.requestApplyInsetsWhenAttached()
            sheetToolbar.setNavigationOnClickListener {
                navigateBack()
            }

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

            // The plan selector is wired up only for monthly rentals.
            if (rentalType == RentalType.MONTHLY) {
                lifecycleScope.launchWhenStarted {
                    monthlyPlanSelector.setOnClickListener {
                        navController().navigate(
                            SpaceSheetDirections.toSelectOption(
                                getMonthlyPlanOptions().toTypedArray<SelectionOption>(),
                                SelectOptionDialog.Type.MONTHLY_PLAN
                            )
                        )
                    }
                }
            }

            upsell.setOnClickListener { onUpsellClick(it) }
            intervalRow.setOnClickListener { onIntervalClick(it) }
            messageView.setOnClickListener { onToggleClick(it) }
            priceMonthly.setOnClickListener { onStartTimeClick(it) }
            billingFrequency.setOnClickListener { onDurationClick(it) }
            details.setOnClickListener { onDetailsClick(it) }
            book.setOnClickListener { onBookClick(it) }
        }

        // The first menu leaves out Extras. The availableProducts collector rebuilds the list once
        // products are known.
        this.binding.menuItems = ListItems.build(sharedViewModel.spaceSheetInfo.reviews.count > 0)

        // Entries that need space details do nothing until they have loaded. A null direction
        // skips navigation.
        binding.sheetMenu.setOnClickListener { listItem: ListItemType ->
            val directions = when (listItem) {
                ListItems.Details -> viewModel.currentSpaceDetails?.let {
                    SpaceSheetDirections.toSpaceDetails(it)
                }
                ListItems.HowToPark -> viewModel.currentSpaceDetails?.let {
                    SpaceSheetDirections.toHowToPark(it.title)
                }
                ListItems.Location -> viewModel.currentSpaceDetails?.let {
                    SpaceSheetDirections.toLocation(it)
                }
                // Extras works without loaded details and falls back to an empty title.
                ListItems.Extras -> SpaceSheetDirections.toExtras(
                    viewModel.spaceDetails.value?.title ?: "",
                    viewModel.availableProducts.value.toTypedArray()
                )
                ListItems.Reviews -> viewModel.currentSpaceDetails?.let {
                    SpaceSheetDirections.toReviews(it)
                }
                ListItems.Faqs -> viewModel.currentSpaceDetails?.let {
                    SpaceSheetDirections.toFaqs(it.title)
                }
                ListItems.CancellationPolicy -> {
                    // Without rental details the count defaults to 1, so a monthly rental shows
                    // the Monthly policy.
                    val intervalCount = viewModel.rentalDetails?.intervalCount ?: 1
                    val type = if (rentalType == RentalType.HOURLY) {
                        if (isAirportSpace()) {
                            CancellationPolicyType.Airport
                        } else {
                            CancellationPolicyType.Hourly
                        }
                    } else {
                        // A monthly rental spanning more than one interval uses the Seasonal
                        // policy.
                        if (intervalCount > 1) {
                            CancellationPolicyType.Seasonal
                        } else {
                            CancellationPolicyType.Monthly
                        }
                    }
                    viewModel.currentSpaceDetails?.title?.let { title ->
                        SpaceSheetDirections.toCancellationPolicy(
                            title,
                            sharedViewModel.spaceSheetInfo.ltSeasonPricing.isNotEmpty(),
                            type,
                            isAirportSpace()
                        )
                    }
                }
                // Sharing opens a chooser rather than navigating, so it returns null.
                ListItems.Share -> {
                    val link = "https://bays.example/locations/show/" + viewModel.spaceId

                    shareLink(link, viewModel.currentSpaceDetails?.title ?: "", CommonStrings.share_chooser_title)

                    viewModel.onShareClicked()
                    null
                }
                ListItems.ReportProblem -> viewModel.reportProblem?.let {
                    SpaceSheetDirections.toReportProblem(it)
                }
                else -> null
            }

            if (directions != null) {
                navController().navigate(directions)
            }
        }

        // If no duration comes back, the first season pricing's interval count is used. first()
        // throws if seasonPricing is empty.
        listenForResult("select_duration_request_key") { _, bundle ->
            val duration = bundle.getParcelable<SeasonDurationOption>("selected_duration")
            viewModel.selectIntervalCount(duration?.id ?: viewModel.seasonPricing.first().intervalCount)
        }

        listenForResult("select_monthly_plan_request_key") { _, bundle ->
            bundle.getParcelable<MonthlyPlanOption>("selected_monthly_plan")?.let {
                viewModel.selectMonthlyPlan(it.id)
            }
        }

        // These keys use childFragmentManager because showDateTimePicker shows the dialog on the
        // child fragment manager.
        childFragmentManager.setFragmentResultListener("monthly_start_date_request_key", viewLifecycleOwner) { _, bundle ->
            viewModel.setStartDate(Date(bundle.getLong("selected_time")))
        }

        // Changing the start passes the old end through clampEndTime together with the new start.
        // Without hourly details or an end time the result is ignored.
        childFragmentManager.setFragmentResultListener("start_time_request_key", viewLifecycleOwner) { _, bundle ->
            val details = viewModel.rentalDetails ?: return@setFragmentResultListener
            val endTime = details.endTime ?: return@setFragmentResultListener

            val selectedTime = bundle.getLong("selected_time")
            val newEndTime = BookingHelper.clampEndTime(selectedTime, endTime.time)

            viewModel.setHourlyTimes(Date(selectedTime), Date(newEndTime))
        }

        // No clamping is done here, because the end picker's minimum already keeps the end at
        // least 30 minutes after the start.
        childFragmentManager.setFragmentResultListener("end_time_request_key", viewLifecycleOwner) { _, bundle ->
            val details = viewModel.rentalDetails ?: return@setFragmentResultListener

            val selectedTime = bundle.getLong("selected_time")

            viewModel.setHourlyTimes(details.startTime, Date(selectedTime))
        }
    }

    private fun navigateBack() {
        viewModel.onClose()
        navController().navigateUp()
    }

    /**
     * The latest start is the hourly maximum minus 30 minutes, which leaves room for the shortest
     * booking before the maximum end.
     */
    fun showStartTimePicker() {
        val priceDetails = viewModel.rentalDetails ?: return

        showDateTimePicker(
            requestKey = "start_time_request_key",
            isHourly = true,
            time = priceDetails.startTime.time,
            minimumDate = System.currentTimeMillis(),
            maximumDate = BookingHelper.maxBookingTime(true) - HALF_HOUR_MILLIS,
            title = getString(AppStrings.select_start_time)
        )
    }

    /**
     * The earliest end is start + 30 min. For example, a 10:00 start allows ends from 10:30.
     */
    fun showEndTimePicker() {
        val priceDetails = viewModel.rentalDetails ?: return
        val originalEndTime = priceDetails.endTime ?: return

        showDateTimePicker(
            requestKey = "end_time_request_key",
            isHourly = true,
            time = originalEndTime.time,
            minimumDate = priceDetails.startTime.time + HALF_HOUR_MILLIS,
            maximumDate = BookingHelper.maxBookingTime(true),
            title = getString(AppStrings.select_end_time)
        )
    }

    /**
     * The availability message and the parking session label are never visible at the same time.
     */
    fun updateMessageView(isAvailableLater: Boolean) {
        with(binding) {
            messageView.isVisible = isAvailableLater
            parkingSessionLabel.isVisible = !isAvailableLater

            val message = getString(
                Strings.available_from_message,
                formatMonthlyDate(
                    requireContext(),
                    viewModel.availableFrom,
                    locale,
                    monthlyDayFormat,
                    monthlyMonthFormat
                )
            )

            messageView.setMessage(
                message = message,
                iconRes = AuthDrawables.ic_info,
                colorRes = AuthColors.info
            )
        }
    }

    /**
     * Hourly text is "time\nday" and monthly text is "starting\ndate". The text appearance span
     * goes through spanLines with the same newline separator.
     */
    fun buildTimeSpan(type: RentalType, date: Date): SpannableString {
        val span = TextAppearanceSpan(
            requireContext(),
            if (type == RentalType.HOURLY) TextStyles.hourly_time else TextStyles.monthly_date
        )

        val text = if (type == RentalType.HOURLY) {
            val time = timeFormat.format(date)
            val day = formatHourlyDay(requireContext(), date, locale, hourlyDayFormat)

            "$time\n$day"
        } else {
            val starting = getString(AppStrings.starting)
            val day = formatMonthlyDate(requireContext(), date, locale, monthlyDayFormat, monthlyMonthFormat)

            "$starting\n$day"
        }

        return spanLines(text, "\n", span, type == RentalType.HOURLY, false)
    }

    /**
     * A missing price gives an empty string, so the price span at the start covers zero
     * characters.
     */
    fun buildPriceText(details: RentalDetails): SpannableString {
        val span = TextAppearanceSpan(requireContext(), TextStyles.price)
        val price = details.price?.let { currencyFormat.format(it.toDouble()) } ?: ""

        val duration = if (details.type == RentalType.HOURLY) {
            details.endTime?.let {
                formatDuration(requireContext(), details.startTime, it)
            } ?: ""
        } else {
            // Multi-interval rentals show a count of months. A single interval shows a per-month
            // label.
            if (details.intervalCount > 1) {
                getString(Strings.x_months, details.intervalCount)
            } else {
                getString(Strings.per_month)
            }
        }

        return spanStart("$price\n$duration", price.length, span)
    }

    fun buildBillingText(billingFrequency: Int): SpannableString {
        val label = getString(AppStrings.billing) + ":"

        // A frequency of 1 uses the single-billing wording. Any other value is shown with its
        // count.
        val billingFrequencyText = if (billingFrequency == 1) {
            getString(AppStrings.billing_frequency_single)
        } else {
            getString(AppStrings.billing_frequency_multiple, billingFrequency)
        }

        val suffix = getString(AppStrings.billing_suffix)

        val frequencySpan = TextAppearanceSpan(requireContext(), AppStyles.billing_frequency)
        val suffixSpan = TextAppearanceSpan(requireContext(), AppStyles.billing_suffix)

        return addSpan(
            spanString("$label\n$billingFrequencyText $suffix", billingFrequencyText, frequencySpan, false),
            suffix,
            suffixSpan,
            false
        )
    }

    /**
     * Without a season offer the interval views are not touched.
     */
    fun updateIntervalView(selectedInterval: Int) {
        val seasonOffer = viewModel.seasonOffer ?: return
        val offerPrice = currencyFormat.format(seasonOffer.price)
        val isSelected = selectedInterval == seasonOffer.intervalCount

        // An unselected offer shows its interval count and price with an underlined link. Once
        // selected, only the price is shown and the end icon is hidden.
        if (!isSelected) {
            val text = getString(Strings.season_offer, seasonOffer.intervalCount, offerPrice)
            val link = getString(Strings.season_offer_link)

            binding.interval.text = spanString(text, link, UnderlineSpan(), false)
        } else {
            binding.interval.text = getString(Strings.season_offer_selected, offerPrice)
        }

        binding.toggle.setImageResource(
            if (isSelected) Icons.ic_selected else Drawables.ic_unselected
        )

        binding.endIcon.isVisible = selectedInterval != seasonOffer.intervalCount
    }

    /**
     * This is the monthly start-date picker, which is why isHourly is false. It runs from now to
     * the monthly maximum.
     */
    private fun onStartTimeClick(view: View) {
        val details = viewModel.rentalDetails ?: return

        showDateTimePicker(
            requestKey = "monthly_start_date_request_key",
            isHourly = false,
            time = details.startTime.time,
            minimumDate = System.currentTimeMillis(),
            maximumDate = BookingHelper.maxBookingTime(false),
            title = getString(AppStrings.select_start_date)
        )
    }

    /**
     * Clicking an offer that is already selected does nothing, so the offer can't be deselected
     * here.
     */
    private fun onIntervalClick(view: View) {
        val seasonOffer = viewModel.seasonOffer ?: return
        val selectedIntervalCount = viewModel.selectedIntervalCount

        if (selectedIntervalCount == null || seasonOffer.intervalCount != selectedIntervalCount) {
            viewModel.selectIntervalCount(seasonOffer.intervalCount)
        }
    }

    /**
     * Tapping the message moves the start to the date the space becomes available.
     */
    private fun onToggleClick(view: View) {
        viewModel.setStartDate(viewModel.availableFrom)
    }

    private fun onDurationClick(view: View) {
        val directions = SpaceSheetDirections.toSelectOption(
            getSeasonDurations().toTypedArray<SelectionOption>(),
            SelectOptionDialog.Type.SEASON_DURATION
        )

        navController().navigate(directions)
    }

    /**
     * Returns an empty list until an interval is selected. The entry matching the selected
     * interval is marked.
     */
    fun getSeasonDurations(): List<SeasonDurationOption> {
        if (viewModel.selectedIntervalCount == null) return emptyList()

        return viewModel.seasonPricing.map { pricing ->
            SeasonDurationOption(
                pricing.intervalCount,
                viewModel.selectedIntervalCount?.let { pricing.intervalCount == it } == true
            )
        }
    }

    fun getMonthlyPlanOptions(): List<MonthlyPlanOption> {
        return viewModel.ltPlans.map { plan ->
            MonthlyPlanOption(
                plan.plan.id,
                getString(plan.plan.textRes),
                plan.plan == viewModel.selectedPlan
            )
        }
    }

    /**
     * The view model gets the upsell's end time before it is told the upsell was applied. Without
     * an upsell quote nothing happens.
     */
    private fun onUpsellClick(view: View) {
        val upsellQuote = viewModel.rentalDetails?.upsellQuote ?: return

        viewModel.setUpsellEndTime(upsellQuote.endTime)
        viewModel.onUpsellApplied()
    }

    private fun onDetailsClick(view: View) {
        val space = viewModel.currentSpaceDetails ?: return
        val directions = SpaceSheetDirections.toSpaceDetails(space)

        navController().navigate(directions)
    }

    /**
     * A monthly booking without a chosen plan asks for one instead of going to checkout.
     */
    private fun onBookClick(view: View) {
        if (rentalType == RentalType.MONTHLY && !viewModel.isPlanSelected.value) {
            lifecycleScope.launch {
                viewModel.onPlanRequired()
            }
            return
        }

        val space = viewModel.currentSpaceDetails ?: return
        val priceDetails = viewModel.rentalDetails

        val checkoutDetails = if (priceDetails == null) {
            null
        } else {
            GlobalDirections.toCheckout(
                space,
                priceDetails,
                if (sharedViewModel.isFromSearch) NavIds.search_fragment else NavIds.map_fragment,
                CashlessEntryPoint.SpaceSheet
            )
        }

        if (checkoutDetails == null) return

        navController().navigateSafely(checkoutDetails)
    }

    fun isAirportSpace(): Boolean {
        return viewModel.currentSpaceDetails?.airportSpace == true
    }

    /**
     * Returns null when there is no ad placement. The maximum height is truncated to whole dp, so
     * 50.9 becomes 50.
     */
    fun getAdSize(): BannerSize? {
        val width = screenWidthDp()
        val placement = viewModel.adPlacement
        return placement?.let { BannerSize.create(width, it.maxHeightDp.toInt()) }
    }

    /**
     * Keeps an hourly booking from starting in the past. If the start is before the next slot,
     * start and end both move so the duration stays the same. For example, 10:00–12:00 with the
     * next slot at 10:30 becomes 10:30–12:30.
     */
    private fun adjustHourlyStart() {
        val oldDetails = viewModel.rentalDetails ?: return

        if (oldDetails.type != RentalType.HOURLY) return

        val nextSlot = BookingHelper.nextSlotStart()

        // A start at or after the next slot is left alone, so repeated runs don't shift a valid
        // booking.
        if (oldDetails.startTime.time >= nextSlot) return

        val endTime = oldDetails.endTime ?: return
        val duration = endTime.time - oldDetails.startTime.time

        viewModel.setHourlyTimes(Date(nextSlot), Date(nextSlot + duration))
    }

    fun openPhotoGallery(photos: List<SpaceDetails.Media>, startPosition: Int) {
        val action = GlobalDirections.toPhotoGallery(
            photos.toTypedArray(),
            startPosition
        )

        navController().navigate(action)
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
        DateTimePickerDialog.newInstance(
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
         * The menu order is fixed. Extras and Reviews appear only when their flags are true, and
         * extras defaults to absent.
         */
        fun build(hasReviews: Boolean, hasAvailableExtras: Boolean = false): List<IconListItem> {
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

        object Location : IconListItem(Icons.ic_location, Strings.location)

        object Extras : IconListItem(Drawables.ic_extras, Strings.extras)

        object Faqs : IconListItem(Icons.ic_faqs, Strings.faqs)

        object CancellationPolicy : IconListItem(Icons.ic_cancellation_policy, Strings.cancellation_policy)

        object HowToPark : IconListItem(Icons.ic_how_to_park, Strings.how_to_park)

        object ReportProblem : IconListItem(Drawables.ic_report_problem, Strings.report_problem, Colors.menu_tint)

        object Share : IconListItem(android.R.drawable.ic_menu_share, Strings.share_space, Colors.menu_tint)

        object Details : IconListItem(Icons.ic_space_details, Strings.space_details)

        object Reviews : IconListItem(Icons.ic_reviews, Strings.reviews)
    }
}
