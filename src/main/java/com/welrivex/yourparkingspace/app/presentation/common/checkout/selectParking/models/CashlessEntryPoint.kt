/*
 * Enumerates two entry points, SpaceSheet and SearchFragment, with no extra data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

enum class CashlessEntryPoint {
    SpaceSheet,
    SearchFragment
}
