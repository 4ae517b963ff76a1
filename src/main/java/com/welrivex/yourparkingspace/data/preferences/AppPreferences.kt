/*
 * Contract for four mutable settings: two onboarding flags and two review-request pacing values.
 */
package com.welrivex.yourparkingspace.data.preferences

interface AppPreferences {
    var locationOnboarded: Boolean
    var notificationsOnboarded: Boolean
    var actionsUntilReviewRequest: Int
    var nextReviewRequestTime: Long
}
