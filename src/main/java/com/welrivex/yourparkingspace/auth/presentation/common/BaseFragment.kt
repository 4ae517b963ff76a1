/*
 * Fragment base that publishes a loading flag as a fragment result, so any listener registered for
 * LOADING_INDICATOR_REQUEST can show or hide an indicator.
 */
package com.welrivex.yourparkingspace.auth.presentation.common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

open class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    fun showLoading(show: Boolean) {
        setFragmentResult(
            LOADING_INDICATOR_REQUEST,
            bundleOf(LOADING_STATE_KEY to show)
        )
    }

    companion object {
        const val LOADING_INDICATOR_REQUEST = "loading_request"
        const val LOADING_STATE_KEY = "loading_state"
    }
}
