/*
 * Composable lazy-list item that draws a divider followed by the navigation buttons for the extras
 * step. It holds the selected variants and the callbacks passed in when it is built.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider

private class AddExtrasNavigationItem(
    private val selectedVariants: List<ProductVariant>,
    private val onSkipClick: () -> Unit,
    private val nextConfigurable: ProductVariant?,
    private val continueAction: (ProductVariant) -> Unit,
    private val addToBookingAction: (List<ProductVariant>) -> Unit,
) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The divider is emitted before the buttons, so it sits above them.
        GreenDivider()
        // The first argument is true only when at least one variant is selected; the
        // add-to-booking lambda passes along the list held at construction.
        NavigationButtons(
            selectedVariants.isNotEmpty(),
            onSkipClick,
            { addToBookingAction(selectedVariants) },
            nextConfigurable,
            continueAction,
        )
    }
}
