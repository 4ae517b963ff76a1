/*
 * Fragment extension functions that show checkout info dialogs. Each one turns string resource ids
 * into text with getString, choosing among resource ids first where flags or list size decide.
 * Seven of them hand a title and description to showBasicBottomSheet, which wraps them in
 * BasicBottomSheetParams and shows a BasicBottomSheetDialog. The PayPal alert and the monthly plan
 * sheet use their own dialog types instead.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.helper

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetDialog
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.MonthlyPlanInfoBottomSheetDialog
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.domain.models.LtPlanType

fun Fragment.showPaypalAlertDialog() {
    showAlertDialog(getString(R.string.paypal_alert_message), cancelable = false)
}
fun Fragment.showMonthlyPlanInfoDialog(planType: LtPlanType) {
    val dialog = MonthlyPlanInfoBottomSheetDialog.createInstance(
        MonthlyPlanInfoBottomSheetDialog.MonthlyPlanInfoBottomSheetParams(planType)
    )

    // Showing on childFragmentManager ties the sheet to this fragment rather than to its activity.
    dialog.show(childFragmentManager, "MonthlyPlanInfoBottomSheetDialog")
}

fun Fragment.showPriceGuaranteeDialog() {
    this.showBasicBottomSheet(
        title = getString(R.string.best_price_guarantee_title),
        description = getString(R.string.best_price_guarantee_description),
        titleIcon = R.drawable.ic_price_guarantee_icon
    )
}


fun Fragment.showFirstBillingDateDialog() {
    this.showBasicBottomSheet(
        title = getString(R.string.first_billing_date_info_sheet_title),
        description = getString(R.string.first_billing_date_info_sheet_description)
    )
}

fun Fragment.showBillingFrequencyDialog(depositRequired: Boolean, seasonalBooking: Boolean) {
    // The two flags pick one of four descriptions. For example, depositRequired true with
    // seasonalBooking false gives the deposit monthly text.
    val description = when (depositRequired) {
        true -> when (seasonalBooking) {
            true -> R.string.billing_freq_info_sheet_description_deposit_seasonal
            else -> R.string.billing_freq_info_sheet_description_deposit_monthly
        }
        else -> when (seasonalBooking) {
            true -> R.string.billing_freq_info_sheet_description_no_deposit_seasonal
            else -> R.string.billing_freq_info_sheet_description_no_deposit_monthly
        }
    }

    this.showBasicBottomSheet(
        title = getString(R.string.billing_freq_info_sheet_title),
        description = getString(description)
    )
}

fun Fragment.showServiceFeeDialog(monthly: Boolean) {
    // The Pair is destructured so that one flag picks both resource ids together. When monthly is
    // true, the deposit label and the monthly deposit description are shown.
    val (label, desc) = when (monthly) {
        true -> R.string.deposit_label to R.string.monthly_deposit_info_sheet_description
        else -> R.string.service_fee_label to R.string.service_fee_description
    }

    this.showBasicBottomSheet(
        title = getString(label),
        description = getString(desc)
    )
}

fun Fragment.showParkingOptionInfo(stringResIds: List<Int>) {
    // The strings are joined with a blank line between them. An empty list gives an empty string,
    // so no sheet is shown.
    val content = stringResIds.joinToString(separator = "\n\n") {
        getString(it)
    }

    if (content.isNotEmpty()) {
        showBasicBottomSheet(
            title = getString(
                if (stringResIds.size == 1) R.string.cashless_single_tab_info_title
                else R.string.cashless_tab_info_title
            ),
            description = content
        )
    }
}

fun Fragment.showArrangementFeeDialog() {
    this.showBasicBottomSheet(
        title = getString(R.string.arrangement_fee_info_dialog_title),
        description = getString(R.string.arrangement_fee_info_dialog_description)
    )
}

fun Fragment.showVrnUpdateRestrictionSheet() {
    // No title is passed, so the sheet has a null title and the default info icon.
    this.showBasicBottomSheet(description = getString(R.string.vrn_update_restriction_message))
}

/**
 * The title is optional, and titleIcon falls back to ic_info when a caller gives none.
 */
fun Fragment.showBasicBottomSheet(
    title: String? = null,
    description: String,
    @DrawableRes titleIcon: Int = R.drawable.ic_info
) {
    BasicBottomSheetDialog.createInstance(
        BasicBottomSheetParams(
            title = title,
            description = description,
            titleIcon = titleIcon
        )
    ).show(childFragmentManager, "BasicBottomSheetDialog")
}
