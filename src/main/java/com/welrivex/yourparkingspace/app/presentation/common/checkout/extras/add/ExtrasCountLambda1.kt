/*
 * Maps a count to itself, returning the given Int unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

private object ExtrasCountLambda1 : (Int) -> Int {
    override fun invoke(count: Int): Int = count
}
