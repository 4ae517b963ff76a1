package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountApi
import unnamed.CheckoutEvent
import unnamed.VehicleState
import unnamed.normalizePrice

@HiltViewModel
class SelectParkingViewModel @Inject constructor(
	private val getUser: GetUser,
	private val userVehiclesUseCase: GetUserVehicles,
	private val getSpaceDetails: GetSpaceDetails,
	private val getLongTermQuote: GetLongTermQuote,
	private val getUserVouchers: GetUserVouchers,
) : ViewModel() {
	/**
	 * Must be assigned before updateLongTermQuote runs, or reading it throws.
	 */
	private lateinit var priceFormat: NumberFormat

	private var productsByTab: MutableMap<CheckoutTab, List<Product>> = mutableMapOf()

	private val loading = MutableStateFlow(false)

	private val events = Channel<ViewModelEvent>()

	private val defaultUser = User()
	private val user = MutableStateFlow<User?>(null)

	/**
	 * No value until a user is set, so promoCodeFlow emits nothing before then.
	 */
	private val hasOwnedParkings: Flow<Boolean> = user.filterNotNull().map { it.hasOwnedParkings }

	private val promoCodeState = MutableStateFlow(FullPromoCodeState())

	private val isLoadingFlow: Flow<Boolean> = loading

	private val promoCodeFlow: Flow<PromoCodeState> = combine(
		hasOwnedParkings,
		promoCodeState
	) { hasOwnedParkings, state ->
		if (hasOwnedParkings) {
			state.promoCodeState
		} else {
			state.promoCodeState.copy(
				validatedPromoCode = null,
				promoCodeError = null,
			)
		}
	}

	private val checkoutEvents = Channel<CheckoutEvent>()
	private val checkoutEventFlow: Flow<CheckoutEvent> = checkoutEvents.receiveAsFlow()

	private val selectedVehicle = MutableStateFlow<Vehicle?>(null)
	/**
	 * Stays null until the first vehicle is selected; collected eagerly so the latest value is
	 * ready.
	 */
	private val uiState: StateFlow<VehicleState?> = selectedVehicle
		.filterNotNull()
		.map { selectedVehicle ->
			VehicleState(
				selectedVehicle = selectedVehicle,
			)
		}
		.stateIn(viewModelScope, SharingStarted.Eagerly, null)

	private val longTermTabState =
		MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

	private val bookingQuoteState = MutableStateFlow(BookingQuote())

	private suspend fun getVouchers(
		term: AccountApi.VoucherTerm,
	): List<Voucher> {
		// Retried only when the error is Unauthenticated; any other failure is treated as no
		// vouchers.
		return retryOnError(listOf(Unauthenticated)) {
			getUserVouchers.execute(term)
		}.let {
			(it as? Result.Success)?.value.orEmpty()
		}.let {
			// NONE_VOUCHER is always appended, so a failed fetch still yields a one-item list.
			it + listOf(Voucher.NONE_VOUCHER)
		}
	}


	private suspend fun updateLongTermQuote(
		spaceId: Long,
		start: Date,
		intervalCount: Int,
		selectedVoucher: Voucher?,
		availableVouchers: List<Voucher>,
		monthlyPlanType: LtPlanType
	) {
		val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER

		// The loading placeholder is shown only for a real voucher on a single interval, matching
		// the condition under which a voucher quote is fetched below.
		val bookingQuote = if (selectedVoucher != null && !isNoneVoucher && intervalCount <= 1) {
			// Loading state for voucher quote
			BookingQuote(
				postText = selectedVoucher.getPercentageDiscountText(),
				preText = "",
				showPostText = true,
				originalPrice = "",
				quoteLoading = true
			)
		} else {
			BookingQuote()
		}

		bookingQuoteState.emit(bookingQuote)

		val result = fetchLongTermQuote(
			spaceId,
			start,
			intervalCount,
			monthlyPlanType,
		)

		val monthlyQuote = when (result) {
			is Result.Error -> {
				val error = result.type as? ErrorWithMessage
				val message = error?.message
				if (message != null) {
					bookingQuoteState.emit(
						bookingQuote.copy(
							errorMessage = message
						)
					)
				}
				// An error without a message leaves the placeholder quote (possibly still loading)
				// in place.
				return
			}

			is Result.Success -> result.value
			else -> return
		}

		val currentLongTermTabState = longTermTabState.value

		val updatedProducts = currentLongTermTabState?.availableProducts
			?.withVariantQuotes(monthlyQuote.productVariantQuotes)

		// This is stored before any later early return, so the products reflect this quote even if
		// no new quote is emitted.
		productsByTab[CheckoutTab.Monthly] = updatedProducts.orEmpty()

		var lastReferralError: String? = null

		val newQuote = when {
			// Apply referral voucher only if specifically selected
			selectedVoucher != null && !isNoneVoucher && selectedVoucher in availableVouchers && intervalCount <= 1 -> {
				// The voucher is priced against the deposit when one is charged, otherwise against
				// the monthly value.
				val amount =
					if (monthlyQuote.deposit > 0) monthlyQuote.deposit else monthlyQuote.value

				val code = selectedVoucher.code

				val quote = fetchLongTermVoucherQuote(
					spaceId = spaceId,
					amount = amount.toDouble(),
					code = code,
				).let {
					if (it is Result.Error) {
						val message =
							(it.type as? GetReferralQuote.CodeNotApplicable)?.message
						lastReferralError = message
					}

					(it as? Result.Success)?.value
				}

				// A failed referral quote yields null, so the elvis below falls back to the plain
				// monthly quote and passes on lastReferralError.
				if (quote == null) {
					null
				} else {
					// Despite the name, this is true when start is earlier than the current time;
					// in that case the monthly value is added on top of the voucher price when a
					// deposit exists.
					val isFuture = start.before(Date())

					val voucherInitialPrice =
						if (isFuture && monthlyQuote.deposit > 0) quote.value.plus(monthlyQuote.value) else quote.value

					val voucherValue =
						voucherInitialPrice.plus(quote.arrangementFee)

					val originalPrice =
						if (isFuture && monthlyQuote.deposit > 0)
							quote.oldPrice.plus(monthlyQuote.value) else quote.oldPrice

					val originalPriceWithAdditionalFees =
						monthlyQuote.arrangementFee.plus(originalPrice).let {
							// If no arrangement fee, don't add it to our calculations
							if (quote.arrangementFee == 0.0) {
								// When the voucher quote has no arrangement fee, the monthly fee
								// is taken back out so the struck-through original price is
								// compared like for like with the discounted price.
								it.minus(monthlyQuote.arrangementFee)
							} else {
								it
							}
						}

					quote.toDiscountedBookingQuote(
						bookingType = BookingType.PreBookLongTerm,
						serviceFee = monthlyQuote.serviceFee,
						priceFormat = priceFormat,
						postText = selectedVoucher.getPercentageDiscountText(),
					).copy(
						voucherAmount = monthlyQuote.value,
						voucherValue = monthlyQuote.value.let(priceFormat::format),
						price = voucherValue.let(priceFormat::format),
						serviceCharge = monthlyQuote.deposit.let(priceFormat::format),
						priceWithoutVoucherAndServiceFees = originalPriceWithAdditionalFees,
						originalPrice = originalPriceWithAdditionalFees.let(priceFormat::format),
						priceAmount = voucherValue,
					)
				}
			}

			else -> null
		} ?: run {
			val isFuture = start.before(Date())

			// With value 100, deposit 50 and fee 10, a start before now gives 160 (normalised);
			// otherwise it gives 110 with no deposit, or 60 with the deposit.
			val value =
				if (isFuture) normalizePrice(
					monthlyQuote.value
						.plus(monthlyQuote.deposit)
						.plus(monthlyQuote.arrangementFee)
				)
				else {
					if (monthlyQuote.deposit == 0.0) {
						monthlyQuote.value.plus(monthlyQuote.arrangementFee)
					} else {
						monthlyQuote.deposit.plus(monthlyQuote.arrangementFee)
					}
				}

			monthlyQuote.toBookingQuote(
				bookingType = BookingType.PreBookLongTerm,
				voucherApplied = selectedVoucher?.isNotNoneVoucher(),
				checkoutPromoMaxDiscountVoucher = lastReferralError,
				priceFormat = priceFormat
			).copy(
				serviceCharge = monthlyQuote.deposit.let(priceFormat::format),
				priceAmount = value,
				price = value.let(priceFormat::format),
				arrangementFee = monthlyQuote.arrangementFee,
				plusDepositText = monthlyQuote.arrangementFee.let(priceFormat::format),
			)
		}

		// Without a long-term tab state nothing further is emitted, so bookingQuoteState keeps the
		// placeholder emitted above.
		val clonedState = longTermTabState.value?.copy(
			deposit = monthlyQuote.deposit,
			voucher = selectedVoucher,
			arrangementFee = monthlyQuote.arrangementFee,
			firstBillingDate = monthlyQuote.firstBillingDate,
			nextBillingDate = monthlyQuote.nextBillingDate,
		) ?: return

		bookingQuoteState.emit(newQuote)

		longTermTabState.emit(clonedState)
	}

}
