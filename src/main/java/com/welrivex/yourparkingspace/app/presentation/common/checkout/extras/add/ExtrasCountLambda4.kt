/*
 * Maps a count to itself, so 4 stays 4.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

private object ExtrasCountLambda4 : (Int) -> Int {
    override fun invoke(count: Int): Int = count
}
