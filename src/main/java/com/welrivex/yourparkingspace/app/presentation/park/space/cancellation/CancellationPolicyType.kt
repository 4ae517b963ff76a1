/*
 * Defines the four cancellation policies as Parcelable singletons, each pairing a remote config
 * key prefix with the string resource used as its title.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import android.os.Parcelable
import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.app.R
import kotlinx.parcelize.Parcelize

sealed class CancellationPolicyType(
  val remoteConfigKey: String,
  @StringRes val titleResId: Int
) : Parcelable {

  @Parcelize
  object Monthly : CancellationPolicyType("long_term_cancellation_policy_", R.string.cancellation_policy_monthly)

  @Parcelize
  object Seasonal : CancellationPolicyType("seasonal_term_cancellation_policy_", R.string.cancellation_policy_seasonal)

  @Parcelize
  object Hourly : CancellationPolicyType("short_term_cancellation_policy_", R.string.cancellation_policy_hourly)

  /**
   * Airport reuses Hourly's prefix and title; only its intro text differs, and that text is read
   * from airportPolicyKey.
   */
  @Parcelize
  object Airport : CancellationPolicyType("short_term_cancellation_policy_", R.string.cancellation_policy_hourly)

  /**
   * Every subtype has this key, but the extension function reads it only for Airport.
   */
  val airportPolicyKey = "airport_cancellation_policy_intro"
}
