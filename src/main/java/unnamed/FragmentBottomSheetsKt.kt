/*
 * Fragment extension functions that open informational bottom sheets and dialogs as children of
 * the calling fragment. Most resolve string resources and pass them to showBasicBottomSheet, which
 * packs the title, description and icon into params and shows BasicBottomSheetDialog on
 * childFragmentManager under its TAG. The others show their own dialog fragments in the same child
 * manager. The fragment must be attached, because resolving resources and reaching the child
 * manager both need an attached fragment.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetDialog
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.MonthlyPlanInfoBottomSheetDialog
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

fun Fragment.showDefaultInfo() {
    showBasicBottomSheet(
        getString(R.string.main_ticket_label),
        getString(R.string.main_ticket_value)
    )
}

fun Fragment.showSimpleInfo() {
    // No title is passed, so the sheet gets a null title and the default calendar icon.
    showBasicBottomSheet(
        description = getString(R.string.most_popular_value)
    )
}

fun Fragment.showFareExpiryInfo() {
    // The tag string lets the child FragmentManager find this dialog again later.
    FareExpiryInfoBottomSheetDialogFragment()
        .show(childFragmentManager, "FareExpiryInfoBottomSheetDialogFragment")
}

fun Fragment.showProductInfo(product: Product) {
    ProductInfoBottomSheetDialogFragment.newInstance(product)
        .show(childFragmentManager, "ProductInfoBottomSheetDialogFragment")
}

fun Fragment.showPlanPeriodInfo(monthly: Boolean) {
    // Picks a pair of resource IDs first so that getString is called once per ID; monthly=true
    // selects the ticket-booking title and value.
    val (title, description) = if (monthly) {
        R.string.monthly_ticket_booking_info_title to R.string.monthly_ticket_booking_info_value
    } else R.string.monthly_booking_info_title to R.string.monthly_booking_info_value
    showBasicBottomSheet(getString(title), getString(description))
}

fun Fragment.showHelpInfo() {
    showBasicBottomSheet(
        getString(R.string.ticket_validity_title),
        getString(R.string.ticket_validity_value),
        titleIcon = R.drawable.vector_always_access
    )
}

fun Fragment.showInfoByIds(@StringRes titleId: Int, @StringRes descriptionId: Int) {
    showBasicBottomSheet(getString(titleId), getString(descriptionId))
}

fun Fragment.showBookingInfo() {
    showBasicBottomSheet(getString(R.string.ticket_date_title), getString(R.string.ticket_date_value))
}

fun Fragment.showDepositInfo(depositRequired: Boolean, seasonalBooking: Boolean) {
    // The combined case must come first: with depositRequired=true and seasonalBooking=false, the
    // second branch gives required_deposit_info.
    val depositId = when {
        depositRequired && seasonalBooking -> R.string.required_deposit_info_seasonal
        depositRequired -> R.string.required_deposit_info
        seasonalBooking -> R.string.no_deposit_info_seasonal
        else -> R.string.no_deposit_info
    }
    showBasicBottomSheet(getString(R.string.required_deposit_info_title), getString(depositId))
}

fun Fragment.showMonthlyPlanInfo(planType: LtPlanType) {
    MonthlyPlanInfoBottomSheetDialog.createInstance(
        MonthlyPlanInfoBottomSheetDialog.MonthlyPlanInfoBottomSheetParams(planType)
    ).show(childFragmentManager, MonthlyPlanInfoBottomSheetDialog.TAG)
}

fun Fragment.showMessage() {
    showTextDialog(getString(R.string.ltpi_manage_plan_message))
}

/**
 * Each call adds a new dialog under the same TAG, and nothing here checks whether one is already
 * showing.
 */
fun Fragment.showBasicBottomSheet(title: String? = null, description: String, @DrawableRes titleIcon: Int = R.drawable.vector_calendar) {
    BasicBottomSheetDialog.createInstance(BasicBottomSheetParams(title, description, titleIcon))
        .show(childFragmentManager, BasicBottomSheetDialog.TAG)
}
