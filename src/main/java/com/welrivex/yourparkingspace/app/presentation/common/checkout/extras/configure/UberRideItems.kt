/*
 * Fills a lazy row with one item per ride quote, rendering each through UberRideItemContent with
 * the same list, currency format, configuration and select action. The item count comes from
 * rideResults.size, so an empty list adds no items.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.icu.text.NumberFormat
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

internal class UberRideItems(
    private val rideResults: List<UberRideQuote>,
    private val currencyFormat: NumberFormat,
    private val config: ProductConfiguration.UberRideConfiguration,
    private val selectRideAction: (ride: UberRideQuote) -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * Suppresses the warning raised by casting the composable lambda instance to the item-content
     * function type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyRow: LazyListScope
    ) {
        // With key null, items are keyed by position, and NoContentType gives every item a null
        // content type.
        lazyRow.items(
            count = rideResults.size,
            key = null,
            contentType = ContentTypeOf(NoContentType, rideResults),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                UberRideItemContent(
                    rideResults,
                    currencyFormat,
                    config = config,
                    selectRideAction
                )
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
