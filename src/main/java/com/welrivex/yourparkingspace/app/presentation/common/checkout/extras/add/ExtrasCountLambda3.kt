/*
 * Maps a count to its negation, so 2 becomes -2.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

private object ExtrasCountLambda3 : (Int) -> Int {
    override fun invoke(count: Int): Int = -count
}
