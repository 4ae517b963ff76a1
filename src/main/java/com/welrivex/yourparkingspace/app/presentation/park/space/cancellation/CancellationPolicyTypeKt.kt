/*
 * Reads a policy's intro text and bullet list from Firebase Remote Config, under keys made of the
 * policy's prefix plus 0, 1, 2 and so on.
 */
@file:JvmName("CancellationPolicyTypeKt")

package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * For example, Monthly takes its intro from "long_term_cancellation_policy_0" and its bullets from
 * "…_1", "…_2" onward. Airport swaps only the intro key.
 */
fun CancellationPolicyType.getPolicyTextAndBulletPoints(
  remoteConfig: FirebaseRemoteConfig
): Pair<String, List<String>> = remoteConfig.getString(
  if (this is CancellationPolicyType.Airport) this.airportPolicyKey else remoteConfigKey + "0"
) to this.getBulletPoints(remoteConfig, 1)

// Collects consecutive non-empty remote config entries starting at the given index.
fun CancellationPolicyType.getBulletPoints(
  remoteConfig: FirebaseRemoteConfig,
  index: Int
): List<String> =
  remoteConfig.getString(remoteConfigKey + index).let {
    // Each bullet adds one level of recursion, and an empty value ends the list.
    if(it.isEmpty()) emptyList() else listOf(it) + this.getBulletPoints(remoteConfig, index + 1)
  }
