/*
 * Lets bottom sheets request a loading indicator through the same result and bundle keys that
 * BaseFragment defines, so one listener serves both.
 */
package com.welrivex.yourparkingspace.auth.presentation.common

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    fun showLoading(show: Boolean) {
        setFragmentResult(BaseFragment.LOADING_INDICATOR_REQUEST, bundleOf(BaseFragment.LOADING_STATE_KEY to show))
    }
}
