/*
 * Defines a request for an app review, gated per action key.
 */
package com.welrivex.yourparkingspace.utils

import android.app.Activity

interface AppReviewRequester {
    fun requestReviewIfApplicable(activity: Activity, actionKey: String)
}
