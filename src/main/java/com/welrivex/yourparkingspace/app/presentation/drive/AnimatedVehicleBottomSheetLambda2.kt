/*
 * Identity mapping over Int, returning every input value exactly unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

internal object AnimatedVehicleBottomSheetLambda2 : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
