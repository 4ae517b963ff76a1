/*
 * Immutable snapshot of an extra's price text, selection and toggle callback.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

data class ExtraPurchaseState(
    val price: String,
    val selected: Boolean,
    val onSelectionChange: (Boolean) -> Unit
)
