/*
 * Builds navigation options that pop the back stack up to the fragment argument popDestination,
 * which stays on the stack because inclusive is left unset.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.navigation.NavOptionsBuilder

internal class ConfirmPayFragmentPopUpToLambda(private val fragment: ConfirmPayFragment) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(fragment.args.popDestination)
    }
}
