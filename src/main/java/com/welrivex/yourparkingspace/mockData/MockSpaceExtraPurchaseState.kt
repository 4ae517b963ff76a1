/*
 * Builds an ExtraPurchaseState selected by default with price text 5.00, whose default selection
 * callback does nothing.
 */
package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components.ExtraPurchaseState

fun MockExtraPurchaseState(
    price: String = "5.00",
    selected: Boolean = true,
    onSelectionChange: (Boolean) -> Unit = {},
) = ExtraPurchaseState(
    price = price,
    selected = selected,
    onSelectionChange = onSelectionChange,
)
