/*
 * Maps a count to its negation, so 3 becomes -3.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

private object ExtrasCountLambda2 : (Int) -> Int {
    override fun invoke(count: Int): Int = -count
}
