/*
 * Holds the state of a vehicle registration entry field and its submit button.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

data class EnterVrnViewState(
    val vrn: String = "",
    val showButton: Boolean = true,
    val buttonText: String = "",
    val buttonClicked: Boolean = false
) {
    /**
     * Dashes are not counted, so "A-" is invalid while "AB-" is valid.
     */
    val vrnValid get() = vrn.filterNot { it == '-' }.length >= 2

    val buttonEnabled get() = !buttonClicked && vrnValid

}
