/*
 * Hosts the TrustFactors composable inside a classic View so XML layouts can embed it, always with
 * the short-term pre-book booking type. Guarantee clicks go through onGuaranteeClick, read at
 * click time, so it can be assigned after composition; while it is null, clicks do nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors

class TrustFactorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    var onGuaranteeClick: (() -> Unit)? = null

    @Composable
    override fun Content() {
        TrustFactors(
            // trust_factor_statements(_bold), the arrays this view showed, are the short-term pre-book set.
            bookingType = BookingType.PreBookShortTerm,
            onGuaranteeClick = { onGuaranteeClick?.invoke() },
        )
    }
}
