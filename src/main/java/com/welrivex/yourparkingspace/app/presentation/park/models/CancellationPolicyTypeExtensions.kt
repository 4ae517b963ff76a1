/*
 * Builds a policy's intro text and bullet list from remote config by suffixing indexes to the
 * type's key prefix.
 */
@file:JvmName("CancellationPolicyTypeKt")

package com.welrivex.yourparkingspace.app.presentation.park.models

import unnamed.RemoteConfig

// Reads consecutive keys from the given index until an empty value is found.
fun CancellationPolicyType.getBulletPoints(
    remoteConfig: RemoteConfig,
    index: Int
): List<String> {
    val currentPoint =
        remoteConfig.getString("$remoteConfigKey$index")

    // If keys 1 and 2 hold text and key 3 is empty, two bullets return; anything after a gap is
    // never read.
    return if (currentPoint.isEmpty()) emptyList()
    else listOf(currentPoint) + getBulletPoints(remoteConfig, index + 1)
}

/**
 * Index 0 is the intro, so bullets start at 1.
 */
fun CancellationPolicyType.getPolicyTextAndBulletPoints(remoteConfig: RemoteConfig): Pair<String, List<String>> =
    remoteConfig.getString(
        if (this is CancellationPolicyType.Airport) {
            airportPolicyKey
        } else {
            "${remoteConfigKey}0"
        }
    ) to getBulletPoints(
        remoteConfig,
        1
    )
