/*
 * Back callback that takes no arguments and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

private object AddExtrasPreviewOnBack : () -> Unit {
    override fun invoke() {
    }
}
