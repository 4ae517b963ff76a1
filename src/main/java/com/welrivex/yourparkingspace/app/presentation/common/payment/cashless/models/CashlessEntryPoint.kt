/*
 * Plain enum naming the two cashless payment entry points.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

enum class CashlessEntryPoint {
    SpaceSheet,
    SearchFragment
}
