/*
 * Sealed Parcelable set of cancellation policy kinds, each pairing a remote-config key prefix with
 * a title string resource. The extension functions append numeric indexes to that prefix to read
 * the intro text and bullet points. Airport and Hourly share the short-term prefix and title, so
 * only the type check on Airport picks its separate intro key.
 */
package com.welrivex.yourparkingspace.app.presentation.park.models

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import unnamed.R

sealed class CancellationPolicyType(
    val remoteConfigKey: String,
    @StringRes val titleResId: Int
) : Parcelable {

    /**
     * Every subtype carries this value, but the extensions read it only for Airport.
     */
    val airportPolicyKey = "airport_cancellation_policy_intro"

    @Parcelize
    object Airport : CancellationPolicyType(
        remoteConfigKey = REMOTE_MANAGER_SHORT_TERM_KEY,
        titleResId = R.string.legal_cancellation_policies_short_term_title
    )

    @Parcelize
    object Hourly : CancellationPolicyType(
        remoteConfigKey = REMOTE_MANAGER_SHORT_TERM_KEY,
        titleResId = R.string.legal_cancellation_policies_short_term_title
    )

    @Parcelize
    object Monthly : CancellationPolicyType(
        remoteConfigKey = REMOTE_MANAGER_LONG_TERM_KEY,
        titleResId = R.string.legal_cancellation_policies_long_term_title
    )

    @Parcelize
    object Seasonal : CancellationPolicyType(
        remoteConfigKey = REMOTE_MANAGER_SEASONAL_TERM_KEY,
        titleResId = R.string.legal_cancellation_policies_seasonal_title
    )

    companion object {
        /**
         * The trailing underscore lets an appended index form keys such as
         * short_term_cancellation_policy_0.
         */
        private const val REMOTE_MANAGER_SHORT_TERM_KEY = "short_term_cancellation_policy_"
        private const val REMOTE_MANAGER_LONG_TERM_KEY = "long_term_cancellation_policy_"
        private const val REMOTE_MANAGER_SEASONAL_TERM_KEY = "seasonal_term_cancellation_policy_"
    }
}
