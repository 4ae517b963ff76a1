/*
 * Builds the navigation actions that leave the login screen. openLoginFlow carries no arguments,
 * so it wraps only its action id in ActionOnlyNavDirections. toSignupSocial returns a private data
 * class that packs the chosen provider and the social result into a Bundle under the keys
 * "provider" and "result". The destination that receives this action must read those same keys.
 */
package com.welrivex.yourparkingspace.auth.presentation.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.presentation.models.SocialResult
import java.io.Serializable

class LoginFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal provider and result compare equal.
     */
    private data class ToSignupSocial(
        val provider: SocialProvider,
        val result: SocialResult
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_signup_social

        /**
         * The Bundle is rebuilt on every read, and the type checks run at runtime. A type that is
         * neither Parcelable nor Serializable throws UnsupportedOperationException when the
         * arguments are read, not when the action is built.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SocialProvider::class.java)) {
                result.putParcelable("provider", this.provider)
            } else if (Serializable::class.java.isAssignableFrom(SocialProvider::class.java)) {
                result.putSerializable("provider", this.provider)
            } else {
                throw UnsupportedOperationException(SocialProvider::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SocialResult::class.java)) {
                result.putParcelable("result", this.result)
            } else if (Serializable::class.java.isAssignableFrom(SocialResult::class.java)) {
                result.putSerializable("result", this.result as Serializable)
            } else {
                throw UnsupportedOperationException(SocialResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * No Bundle is attached, so the target destination must not need any arguments.
         */
        fun openLoginFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_open_login_flow)

        fun toSignupSocial(provider: SocialProvider, result: SocialResult): NavDirections =
                ToSignupSocial(provider, result)
    }
}
