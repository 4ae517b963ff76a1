/*
 * Defines the fixed set of events a checkout screen can receive. These are: pickers for duration,
 * vehicle or payment method; requests to enter a new vehicle or add a payment method; tariff
 * display; errors; and a completed booking. Because the base class is sealed, a `when` over it can
 * be exhaustive, so a new subclass must be handled wherever such a `when` is written.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.PaymentType

sealed class MppCheckoutEvent {

    class DurationDialog(
        val currentDuration: Int,
        val validDurations: List<Int>
    ) : MppCheckoutEvent()

    class VehicleSelectionDialog(val options: List<VehicleOption>) : MppCheckoutEvent()

    class PaymentMethodSelectionDialog(val options: List<PaymentOption>) : MppCheckoutEvent()

    class NewVehicleDetails(
        val data: VehicleData,
        val vrn: String
    ) : MppCheckoutEvent()

    class AddPaymentMethod(val loggedIn: Boolean) : MppCheckoutEvent()

    class ShowPriceAndChargeTimes(
        val spaceTitle: String,
        val tariff: MppTariff
    ) : MppCheckoutEvent()

    /**
     * Carries a string resource id that the receiver resolves, whereas ErrorDialogString carries
     * text that is already final.
     */
    class ErrorDialog(
        val stringResId: Int
    ) : MppCheckoutEvent()

    class ErrorDialogString(
        val message: String
    ) : MppCheckoutEvent()

    class ErrorToast(
        val stringResId: Int
    ) : MppCheckoutEvent()

    /**
     * The card details, expressUser and spaceLatLng default to null, so callers may omit them. The
     * required fields are purchase, paymentType, amountPaidNow and vehicle.
     */
    class BookingSuccess(
        val purchase: MppPurchaseDetails,
        val paymentType: PaymentType,
        val cardLast4: String? = null,
        val cardBrand: String? = null,
        val amountPaidNow: Double,
        val vehicle: Vehicle,
        val expressUser: ExpressUser? = null,
        val spaceLatLng: LatLng? = null
    ) : MppCheckoutEvent()
}
