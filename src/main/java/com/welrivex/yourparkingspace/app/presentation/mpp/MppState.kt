/*
 * A sealed set of states and one-off events for the Mpp flow: login status, vehicle and tariff
 * details, purchase results, duration and vehicle choices, messages, errors and a payment-method
 * prompt. Because the class is sealed, a when over its subclasses can be exhaustive.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.PaymentType

sealed class MppState {
    class LoginStatus(val loggedIn: Boolean) : MppState()
    class VehicleDetails(
        val data: VehicleData,
        val vrn: String,
    ) : MppState()
    class TariffDetails(
        val spaceTitle: String,
        val tariff: MppTariff,
    ) : MppState()

    /**
     * The card fields are nullable and expressUser and spaceLatLng are optional, so a success
     * state can be built without them.
     */
    class PurchaseSuccess(
        val purchase: MppPurchaseDetails,
        val paymentType: PaymentType,
        val cardLast4: String?,
        val cardBrand: String?,
        val amountPaidNow: Double,
        val vehicle: Vehicle,
        val expressUser: ExpressUser?,
        val spaceLatLng: LatLng?,
    ) : MppState()

    /**
     * Carries the current duration and the allowed durations for a picker.
     */
    class DurationChoice(
        val currentDuration: Int,
        val validDurations: List<Int>,
    ) : MppState()

    /**
     * The Resource variants carry string resource IDs to be resolved by the receiver, while
     * TextMessage carries ready text.
     */
    class ResourceMessage(val stringResId: Int) : MppState()
    class TextMessage(val message: String) : MppState()
    class ResourceError(val stringResId: Int) : MppState()

    class VehicleOptions(
        val options: List<VehicleOption>,
    ) : MppState()

    class AddPaymentMethod(val loggedIn: Boolean) : MppState()
}
