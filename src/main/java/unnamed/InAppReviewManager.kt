/*
 * Decides whether to show the in-app review prompt after a user action. Three checks apply in
 * order: a remote config flag keyed by the action, a countdown of remaining actions kept in
 * preferences, and a next-allowed request time. Each early exit calls onCompletion directly.
 */
package unnamed

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar

class InAppReviewManager(
    private val appPreferences: AppPreferences,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : InAppReview {

    override fun requestReview(activity: Activity, actionKey: String, onCompletion: () -> Unit) {
        val shouldShowInAppReview = firebaseRemoteConfig.getBoolean(actionKey)
        if (shouldShowInAppReview.not()) {
            return onCompletion()
        }

        // While the counter is above zero, a call only decrements it and returns. For example,
        // with 2 remaining, the third qualifying call reaches the time check.
        if (appPreferences.reviewActionsRemaining() > 0) {
            appPreferences.setReviewActionsRemaining(appPreferences.reviewActionsRemaining() - 1)
            return onCompletion()
        }

        Calendar.getInstance().also { calendar ->
            if (appPreferences.nextReviewRequestTime() < calendar.timeInMillis) {
                // The next allowed time is four months from now. It is only passed along here and
                // is saved later, inside the review flow's callback.
                calendar.add(Calendar.MONTH, 4)
                activity.launchReviewFlow(calendar.timeInMillis, onCompletion)
            } else {
                onCompletion()
            }
        }
    }

    private fun Activity.launchReviewFlow(nextReviewRequestTime: Long, onCompletion: () -> Unit) {
        val manager = Sd2.a(applicationContext)
        val request = manager.a()
        request.c { task ->
            if (task.r()) {
                val reviewInfo = task.n() as Qd2
                manager.b(this, reviewInfo)
                    .a { onCompletion.invoke() }
                    .c {
                        // Both the next time and the countdown change only when this callback
                        // runs. The countdown is reset from remote config.
                        appPreferences.setNextReviewRequestTime(nextReviewRequestTime)
                        appPreferences.setReviewActionsRemaining(firebaseRemoteConfig.o("review_action_number_required").toInt())
                        onCompletion.invoke()
                    }
            } else {
                onCompletion.invoke()
            }
        }
    }
}
