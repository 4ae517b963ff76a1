/*
 * Shows a description of one monthly plan type in a Material bottom sheet dialog, drawn with
 * Compose. Callers build it through createInstance, which stores the plan type as a parcelable
 * argument, and onCreateView reads it back lazily to render MonthlyPlanInfo inside YpsBottomSheet.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import kotlinx.parcelize.Parcelize

class MonthlyPlanInfoBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        private const val PARAMS = "monthly_plans_info_bottom_sheet_dialog_params"

        /**
         * Keeping params in the arguments bundle lets the fragment system restore them when it
         * recreates the dialog.
         */
        fun createInstance(params: MonthlyPlanInfoBottomSheetParams): MonthlyPlanInfoBottomSheetDialog {
            return MonthlyPlanInfoBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMS, params)
                }
            }
        }

        const val TAG = "MonthlyPlanInfoBottomSheetDialog"
    }

    /**
     * Null when the bundle has no value under PARAMS; lazy reads the bundle once, on first access.
     */
    private val params: MonthlyPlanInfoBottomSheetParams? by lazy {
        arguments?.getParcelable(PARAMS)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Content is only set when params were supplied
            params?.let {
                setContent {
                    YpsBottomSheet(
                        onDismiss = ::dismiss,
                    ) {
                        // A click inside the content closes with dismissAllowingStateLoss, which
                        // does not throw if state was already saved.
                        MonthlyPlanInfo(
                            it.monthlyPlanType,
                            onClick = ::dismissAllowingStateLoss
                        )
                    }
                }
            }
        }
    }

    @Parcelize
    data class MonthlyPlanInfoBottomSheetParams(val monthlyPlanType: LtPlanType) : Parcelable
}
