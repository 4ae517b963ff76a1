/*
 * Groups promo code state, an error flow and callbacks for showing, applying and clearing codes,
 * so they are passed as one object.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import kotlinx.coroutines.flow.Flow

class PromoCodeHandler(
    val promoCodeState: PromoCodeState,
    val promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    val showPromoCodeSelection: () -> Unit,
    val applyPromoCode: (String) -> Unit,
    val clearExpressPromoCode: (() -> Unit)? = null
)
