/*
 * Bundles a price string, a selection flag and a callback that receives selection changes.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

data class ExtraPurchaseState(val price: String, val selected: Boolean, val onSelectionChange: (Boolean) -> Unit)
