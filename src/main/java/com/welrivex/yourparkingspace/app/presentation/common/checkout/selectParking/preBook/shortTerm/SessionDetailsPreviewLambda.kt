/*
 * A private no-op (Boolean) -> Unit callback that ignores its argument.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm

private object SessionDetailsPreviewLambda : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        // intentionally empty
    }
}
