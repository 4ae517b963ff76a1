/*
 * Draws the long-term cashless pre-booking tab as one top-aligned, full-width column. It shows the
 * vehicle entry, then either a booking-details label or the quote error, then start-date and
 * duration selectors, an optional monthly plan dropdown, billing information, the price breakdown
 * and trust factors. PreBookLongTerm holds no state of its own: it reads the tab data, quote,
 * vehicle and promo states, and passes each user action out through a caller-supplied callback. A
 * non-null quote error message changes the whole layout: it hides the price breakdown, blanks the
 * billing dates and flags the start-date selector. StartDateSelector and DurationSelector both
 * wrap LongTermSelector and only build its label and formatted value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.longTerm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.ErrorMessage
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.LongTermPriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.app.presentation.common.dropdown.MonthlyPlanDropDown
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import com.welrivex.yourparkingspace.utils.buildSeasonDurationText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.Flow

/**
 * Several callbacks are not forwarded as given but wrapped in lambdas that add tab data. The
 * start-date callback gets the start date in epoch milliseconds, the duration callback gets the
 * tab's duration options, and promo selection gets the tab's vouchers.
 */
@Composable
fun PreBookLongTerm(
	modifier: Modifier = Modifier,
	data: PreBookTab.LongTermCashlessTab,
	promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
	quote: BookingQuote,
	vehicleState: VehicleState,
	promoCodeState: PromoCodeState,
	monthlyPlanEnabled: Boolean,

	onShowVehicleSelection: (List<VehicleOption>) -> Unit,
	onTbcChange: (Boolean) -> Unit,
	onConfirmVrn: (String) -> Unit,
	onShowStartDateSelection: (selectedDateInMillis: Long) -> Unit,
	onShowSeasonDurationSelectionDialog: (durationOptions: List<SeasonDurationOption>) -> Unit,
	onFirstBillingDateInfoClick: () -> Unit,
	onBillingFrequencyInfoClick: (depositRequired: Boolean, isMultiSeason: Boolean) -> Unit,
	onDepositIconClick: () -> Unit,
	showPromoCodeSelection: (List<Voucher>) -> Unit,
	applyPromoCode: (code: String) -> Unit,
	onPriceGuaranteeClick: () -> Unit,
	onMonthlyPlanDropDownClick: () -> Unit,
	onMonthlyPlanInfoClick: () -> Unit,
	onArrangementFeeIconClick: () -> Unit,
) {

	// A quote error is treated as a blocking state. This flag flags the start-date selector and
	// removes the price breakdown further down.
	val hideComponents = quote.errorMessage != null

	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {

		// Only VehicleState.NoVehicles gets the "enter" label. Every other vehicle state, whatever
		// its kind, falls to the "select" label.
		CashlessLabel(
			text = stringResource(
				id = when (vehicleState) {
					is VehicleState.NoVehicles -> R.string.enter_your_vehicle_label
					else -> R.string.select_your_vehicle_label
				}
			)
		)

		Spacer(Modifier.height(8.dp))

		BookingVehicle(
			modifier = Modifier.fillMaxWidth(),
			showTbcVrnOption = data.allowTbcOption,
			isTbcChecked = data.isTbcChecked,
			vehicleState = vehicleState,

			onTbcChange = onTbcChange,
			onConfirmVrn = onConfirmVrn,

			onExpressVrnCancelClick = {},

			onShowVehicleSelection = onShowVehicleSelection
		)

		// The label and the error message share the same slot, so exactly one of them appears
		// between the vehicle entry and the start date.
		if (quote.errorMessage == null) {

			// Booking Details Label
			CashlessLabel(
				text = stringResource(R.string.booking_details_label),
				modifier = Modifier.padding(vertical = 8.dp)
			)

		} else {
			ErrorMessage(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 12.dp, bottom = 4.dp),
				message = quote.errorMessage,
			)
		}

		// Start Date
		StartDateSelector(
			date = data.startDate,
			locale = data.locale,
			dayFormat = data.dayFormat,
			monthFormat = data.monthFormat,
			showError = hideComponents,
			onClick = { onShowStartDateSelection(data.startDate.time) }
		)

		/* Duration */
		if (data.seasonPricing.isNotEmpty()) {

			Spacer(Modifier.height(8.dp))

			// Shown only when the tab has season pricing. A click opens the dialog with
			// seasonDurationOptions, which is a different list from the seasonPricing list that
			// decides whether the selector is shown.
			DurationSelector(
				intervalCount = data.intervalCount,
				onClick = { onShowSeasonDurationSelectionDialog(data.seasonDurationOptions) }
			)

		}

		// The dropdown appears only when a monthly plan type exists. Whether it can be pressed is
		// decided separately by monthlyPlanEnabled.
		data.monthlyPlanType?.let {

			Spacer(Modifier.height(8.dp))

			MonthlyPlanDropDown(
				monthlyPlanType = data.monthlyPlanType,
				enabled = monthlyPlanEnabled,
				onClick = onMonthlyPlanDropDownClick
			)
		}

		Spacer(Modifier.height(20.dp))

		// The start date here is formatted with only the date argument, while StartDateSelector
		// also passes the tab's locale and day and month formats. The billing-frequency click
		// reports a multi-season booking when intervalCount is above 1: a count of 3 gives true
		// and a count of 1 gives false.
		LongTermBookingInformation(
			startDate = buildDateTextWithDaySuffix(
				date = data.startDate,
			),
			firstBillingDate = if (quote.errorMessage != null) "" else {
				// A billing date can take three forms: an empty string when the quote has an
				// error, null when the tab has no such date, or the formatted text.
				data.firstBillingDate?.let {
					buildDateTextWithDaySuffix(
						date = it,
					)
				}
			},
			nextBillingDate = if (quote.errorMessage != null) "" else {
				data.nextBillingDate?.let {
					buildDateTextWithDaySuffix(
						date = it,
					)
				}
			},
			billingFrequency = buildSeasonDurationText(count = data.intervalCount),
			monthlyPlanType = data.monthlyPlanType,
			onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
			onBillingFrequencyInfoClick = {
				onBillingFrequencyInfoClick(data.depositRequired, data.intervalCount > 1)
			},
			onMonthlyPlanInfoClick = onMonthlyPlanInfoClick,
		)

		Spacer(Modifier.height(20.dp))

		// The promo handler is rebuilt on each recomposition from the current promo state and
		// error flow. isOneMonthInterval is true only for an intervalCount of exactly 1.
		if (!hideComponents) {
			// Price Breakdown
			LongTermPriceBreakdown(
				quote = quote,
				promoCodeHandler = PromoCodeHandler(
					promoCodeState = promoCodeState,
					promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
					showPromoCodeSelection = { showPromoCodeSelection(data.vouchers) },
					applyPromoCode = applyPromoCode,
				),
				onDepositIconClick = onDepositIconClick,
				isOneMonthInterval = data.intervalCount == 1,
				onArrangementFeeIconClick = onArrangementFeeIconClick,
			)
		}

		// The trust factors stay visible even when the quote has an error. They depend only on the
		// quote's booking type.
		Spacer(Modifier.height(20.dp))

		// Trust Factors
		TrustFactors(
			bookingType = quote.bookingType,
			onGuaranteeClick = onPriceGuaranteeClick
		)
	}
}

/**
 * The value text comes from the tab's own locale and SimpleDateFormat instances. showError carries
 * the quote-error flag into LongTermSelector so the selector can be styled as errored.
 */
@Composable
private fun StartDateSelector(
	modifier: Modifier = Modifier,
	date: Date,
	locale: Locale,
	dayFormat: SimpleDateFormat,
	monthFormat: SimpleDateFormat,
	showError: Boolean,
	onClick: () -> Unit
) {

	LongTermSelector(
		modifier = modifier,
		label = stringResource(R.string.monthly_parking_starts_label),
		value = buildDateTextWithDaySuffix(
			date = date,
			locale = locale,
			dateFormat = dayFormat,
			monthFormat = monthFormat,
		),
		showError = showError,
		onClick = onClick
	)

}

/**
 * Turns the interval count into duration text with buildSeasonDurationText. It passes no
 * showError, so a quote error never marks the duration row.
 */
@Composable
private fun DurationSelector(
	modifier: Modifier = Modifier,
	intervalCount: Int,
	onClick: () -> Unit
) {
	LongTermSelector(
		modifier = modifier,
		label = stringResource(R.string.monthly_parking_duration_label),
		value = buildSeasonDurationText(intervalCount),
		onClick = onClick
	)
}
