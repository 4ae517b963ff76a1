/*
 * Bundles a promo code state snapshot and a flow of entry errors with callbacks for opening
 * selection and applying a typed code; the express-code clear callback defaults to null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import kotlinx.coroutines.flow.Flow

class PromoCodeHandler(
    val promoCodeState: PromoCodeState,
    val promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    val showPromoCodeSelection: () -> Unit,
    val applyPromoCode: (String) -> Unit,
    val clearExpressPromoCode: (() -> Unit)? = null
)
