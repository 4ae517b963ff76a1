// Stand-in for Google Play's instant-apps check (com.google.android.instantapps, from
// play-services-instantapps, which no registry here serves). Stripe's payment controller asks it
// when a StripeManager is built; this app always runs as a full install.
package com.google.android.instantapps

import android.content.Context

object InstantApps {

    @JvmStatic
    fun isInstantApp(context: Context): Boolean = false
}
