/*
 * Parcelable set of social sign-in providers; loginType maps each one to its analytics LoginType
 * through an exhaustive when.
 */
package com.welrivex.yourparkingspace.auth.domain.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.common.analytics.models.LoginType
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SocialProvider : Parcelable {
    FACEBOOK, GOOGLE;

    fun loginType() = when (this) {
        FACEBOOK -> LoginType.FACEBOOK
        GOOGLE -> LoginType.GOOGLE
    }
}
