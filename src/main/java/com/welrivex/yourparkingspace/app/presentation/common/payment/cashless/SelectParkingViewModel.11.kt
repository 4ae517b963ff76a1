/*
 * Drives the cashless parking checkout step: it applies promo codes, clears express-user inputs
 * and decides which screen comes next once a tab is chosen. Ongoing state lives in
 * MutableStateFlows (express user, presented tab, short-term tab, loading, promo state, selected
 * vehicle), while one-off outcomes such as promo errors and navigation go out through Channels.
 * continueFromCashless reads the current tab, maps it to a product parking type, filters the
 * available products by that type and sends either an extras-selection event or a confirm-and-pay
 * event. Every lateinit field must be assigned before any method uses it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SelectParkingViewModel : ViewModel() {

    private lateinit var spaceDetails: SpaceDetails
    private lateinit var availableProducts: List<Product>
    private var currentTab: CheckoutTab? = null

    private lateinit var _expressUser: MutableStateFlow<User?>
    private lateinit var _presentedCashlessTab: MutableStateFlow<CheckoutTab?>

    private lateinit var _shortTerm: MutableStateFlow<PreBookTab.ShortTermCashlessTab?>
    private lateinit var _loading: MutableStateFlow<Boolean>
    private lateinit var addReferralCode: AddReferralCode
    private lateinit var _promoCodeEntryError: Channel<PromoCodeEntryError>
    private lateinit var _promoCodeState: MutableStateFlow<FullPromoCodeState>
    private lateinit var _event: Channel<Event>
    private lateinit var _selectedVehicle: MutableStateFlow<Vehicle?>

    fun applyPromoCode(promoCode: String) {
        viewModelScope.launch {
            // Loading is set before either branch runs and cleared at the end, so guests and
            // logged-in users both see the same loading cycle.
            _loading.emit(true)
            if (!loggedIn) {
                // Guests only keep the entered code; it is validated later
                _promoCodeState.update { it.copy(promoCode = promoCode) }
            } else {
                when (val result = addReferralCode.executeSuspending(promoCode)) {
                    is Result.Success -> {
                        // An empty list is replaced by a single NONE_VOUCHER, so each list has at
                        // least one entry. For example, no short-term vouchers and long-term [A]
                        // give allVouchers [NONE, A].
                        val shortTermVouchers = getShortTermVouchers().ifEmpty { listOf(Voucher.NONE_VOUCHER) }
                        val longTermVouchers = getLongTermVouchers().ifEmpty { listOf(Voucher.NONE_VOUCHER) }
                        val allVouchers = shortTermVouchers + longTermVouchers
                        _promoCodeState.emit(
                            _promoCodeState.value.copy(
                                shortTermVouchers = shortTermVouchers,
                                longTermVouchers = longTermVouchers,
                                selectedVoucher = allVouchers.firstOrNull { it.code == promoCode }
                            )
                        )
                    }
                    is Result.Error -> {
                        // Only InvalidCode reaches the UI as an error; other error types and other
                        // results change nothing, and loading is still cleared afterwards.
                        when (result.type) {
                            AddReferralCode.InvalidCode -> _promoCodeEntryError.send(PromoCodeEntryError.Invalid)
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

            _loading.emit(false)
        }
    }

    fun clearDefaultTab() = viewModelScope.launch {
        // Emitting null resets the presented tab to none.
        _presentedCashlessTab.emit(null)
    }

    fun clearExpressPromoCode() {
        viewModelScope.launch {
            _promoCodeState.update { it.copy(promoCode = null, status = null) }
        }
    }

    fun clearExpressVehicle() = viewModelScope.launch {
        // Sets the VRN to an empty string, which is the value continueFromCashless treats as a
        // missing VRN.
        updateExpressUserVrn("")
    }

    fun continueFromCashless() = viewModelScope.launch {
        val user = _expressUser.value
        // With an express user whose VRN is empty, an error dialog is sent and the launch stops;
        // with no express user, vehicle is null and checkout carries on.
        val vehicle = user?.let {
            if (it.vehicle.vrn.isEmpty()) {
                _event.send(Event.ErrorDialog(R.string.error_dialog_missing_express_vrn))
                return@launch
            }
            user.vehicle
        }

        // With no tab chosen, no event is sent at all.
        val tab = currentTab ?: return@launch
        // Only Monthly maps to MONTHLY; ParkNow, Hourly and OnExit all count as HOURLY.
        val rentalType = if (tab == CheckoutTab.Monthly) RentalType.MONTHLY else RentalType.HOURLY
        val parkingType = when (tab) {
            CheckoutTab.ParkNow -> ProductParkingType.ParkNow
            CheckoutTab.Hourly -> {
                // Hourly offers single pre-book extras only for exactly one session. For example,
                // two sessions give null, which leaves spaceExtras empty and leads to
                // ShowConfirmAndPay.
                _shortTerm.value?.sessions.orEmpty().let { sessions ->
                    if (sessions.size == 1) {
                        ProductParkingType.PreBookSingle
                    } else {
                        null
                    }
                }
            }
            CheckoutTab.Monthly -> {
                ProductParkingType.PreBookRecurring
            }
            CheckoutTab.OnExit -> {
                ProductParkingType.OnExit
            }
        }

        val spaceExtras = parkingType?.let { productParkingType ->
            fetchSpaceExtras(spaceDetails.id, productParkingType)
            // A product qualifies when its parkingType collection contains the chosen type.
            val extras = availableProducts.filter { it.parkingType.contains(productParkingType) }
            removeProductVariantsWithoutQuote(extras)
        }.orEmpty()

        val vrn = when {
            // Logged-in users book with their selected vehicle; otherwise the express user's
            // vehicle is converted, or stays null if there is no express user.
            loggedIn -> _selectedVehicle.value
            else -> vehicle?.toVehicle()
        }

        // Whether any extras remain decides between the extras screen and going straight to
        // confirm-and-pay.
        val skipExtras = spaceExtras.isEmpty()
        // Both events carry the same vehicle details, parking details, quote and voucher lookup;
        // the voucher flag is true only for the Monthly tab.
        _event.send(
            if (!skipExtras) {
                Event.ToSelectSpaceExtras(
                    spaceExtras,
                    VehicleSelectionDetails(
                        vehicle = vrn,
                        tbc = getTbcVrnState(tab)
                    ),
                    getShortTermParkingDetails(tab),
                    getLongTermParkingDetails(tab),
                    getBookingQuote(tab),
                    getBookingVoucherCode(rentalType == RentalType.MONTHLY)
                )
            } else {
                Event.ShowConfirmAndPay(
                    VehicleSelectionDetails(
                        vehicle = vrn,
                        tbc = getTbcVrnState(tab)
                    ),
                    getShortTermParkingDetails(tab),
                    getLongTermParkingDetails(tab),
                    getBookingQuote(tab),
                    getBookingVoucherCode(rentalType == RentalType.MONTHLY)
                )
            }
        )
    }
}
