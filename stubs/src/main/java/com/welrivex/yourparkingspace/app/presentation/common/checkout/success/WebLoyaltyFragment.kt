// Stand-in (stubs/): the WebLoyalty partner SDK's offer fragment, which no package registry serves. It
// sits in the package BookingConfirmationFragment reads it from (no import there), takes the same
// arguments, and shows no offer.
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success

import android.os.Bundle
import androidx.fragment.app.Fragment

class WebLoyaltyFragment : Fragment() {

    companion object {
        private const val ARG_WEB_LOYALTY_ID = "web_loyalty_id"
        private const val ARG_EXTRA = "extra"

        fun newInstance(webLoyaltyId: String, extra: String): WebLoyaltyFragment =
            WebLoyaltyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_WEB_LOYALTY_ID, webLoyaltyId)
                    putString(ARG_EXTRA, extra)
                }
            }
    }
}
