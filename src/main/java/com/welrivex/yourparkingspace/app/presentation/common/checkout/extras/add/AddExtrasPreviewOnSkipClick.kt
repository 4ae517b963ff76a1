/*
 * Skip-click callback that takes no arguments and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

private object AddExtrasPreviewOnSkipClick : () -> Unit {
    override fun invoke() {
    }
}
