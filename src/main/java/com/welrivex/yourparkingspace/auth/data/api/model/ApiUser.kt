/*
 * Holds a user record parsed from JSON by Moshi's generated adapter and maps it to the domain
 * User. Notification preferences are converted by their own mapper, and each optional social
 * provider becomes a Boolean.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.welrivex.yourparkingspace.auth.domain.models.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiUser(
    val id: Int,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val email: String,
    val mobile: String,
    @Json(name = "notification_preferences")
    val notificationPrefs: ApiNotificationPrefs,
    @Json(name = "profile_image_url")
    val profileImageUrl: String? = null,
    val social: ApiSocial? = null
) {

    fun toUser(): User {
        val notificationPrefs = notificationPrefs.toNotificationPrefs()
        // A missing social block, a missing provider or a null connected flag all give false,
        // because only an explicit true passes the check.
        val socialFacebook = social?.facebook?.connected == true
        val socialGoogle = social?.google?.connected == true
        val socialApple = social?.apple?.connected == true

        // Arguments are positional, so their order must match User's constructor parameters.
        return User(
            id,
            firstName,
            lastName,
            email,
            mobile,
            notificationPrefs,
            profileImageUrl,
            socialFacebook,
            socialGoogle,
            socialApple
        )
    }

}
