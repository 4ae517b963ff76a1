package com.welrivex.yourparkingspace.utils

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.data.preferences.AppPreferences
import java.util.Calendar

class AppReviewRequesterImpl(
    val appPreferences: AppPreferences,
    val firebaseRemoteConfig: FirebaseRemoteConfig
) : AppReviewRequester {

    /**
     * If the user meets the requirements, request an app review.
     * The user will only be asked to review the app once every 4 months,
     * if either they tap "cancel" or submit feedback.
     *
     * @param actionKey A key we can use to retrieve remotely the status of the feature.
     */
    override fun requestReviewIfApplicable(activity: Activity, actionKey: String) {

        // If the feature is not enabled remotely by the team
        if (!firebaseRemoteConfig.getBoolean(actionKey)) return

        // We decrement the number of actions left before a review can be requested
        if (appPreferences.actionsUntilReviewRequest > 0) {
            // Each qualifying action counts down; the time check is only reached once this is 0.
            appPreferences.actionsUntilReviewRequest -= 1
            return
        }

        // Now we work out if they need a review based on the last time we asked them for one
        val calendar = Calendar.getInstance()
        // Eligible once the stored next request time has passed.
        if (appPreferences.nextReviewRequestTime < calendar.timeInMillis) {

            // First, we set the next time they will be eligible based on the current time (4 months ahead)
            calendar.add(Calendar.MONTH, 4)

            // Then, we request a review
            requestReview(activity, calendar.timeInMillis)
        }
    }

    private fun requestReview(activity: Activity, nextReviewRequestTime: Long) {

        // The manager uses the application context, while the flow is launched against the
        // activity.
        val manager = ReviewManagerFactory.create(activity.applicationContext)
        val request = manager.requestReviewFlow()

        // If fetching ReviewInfo fails, nothing is stored, so the next call past the countdown
        // tries again.
        request.addOnCompleteListener { reviewRequest ->
            if (reviewRequest.isSuccessful) {

                // We got the ReviewInfo object
                val reviewInfo = reviewRequest.result

                // Open review dialog
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {

                    // Both values are stored after the flow completes, whether or not a review was
                    // shown; the remote count is truncated toward zero.
                    appPreferences.nextReviewRequestTime = nextReviewRequestTime
                    appPreferences.actionsUntilReviewRequest =
                        firebaseRemoteConfig.getDouble("review_action_number_required").toInt()
                    // We basically can't check if they actually did the survey because of Android In-App Review API.
                }
            }
        }
    }
}
