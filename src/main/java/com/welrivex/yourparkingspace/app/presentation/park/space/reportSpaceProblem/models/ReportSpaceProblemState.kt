package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models

import android.net.Uri
import androidx.annotation.StringRes

import com.welrivex.yourparkingspace.domain.models.booking.Address

import unnamed.AppStrings
import unnamed.ItemSelectorData

/**
 * Both selectors start with nothing chosen and the text starts empty, so submit starts disabled.
 */
data class ReportSpaceProblemState(
    val loading: Boolean = false,
    val showConfirmationDialog: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    val spaceTitle: String = "",
    val spaceAddress: Address? = null,
    val textEntry: String = "",
    val imageUrl: String? = "",
    val imagesToUpload: List<Uri> = emptyList(),
    val addImagesEnabled: Boolean = true,
    val problemSelection: ItemSelectorData = ItemSelectorData(
        dialogTitleId = AppStrings.selectOptionTitle,
        selectedId = null,
        itemIds = listOf(
            AppStrings.firstProblemOption,
            AppStrings.secondProblemOption,
            AppStrings.thirdProblemOption,
            AppStrings.fourthProblemOption,
            AppStrings.fifthProblemOption,
            AppStrings.sixthProblemOption
        )
    ),
    val consentSelection: ItemSelectorData = ItemSelectorData(
        dialogTitleId = AppStrings.selectOptionTitle,
        selectedId = null,
        itemIds = listOf(AppStrings.firstConsentOption, AppStrings.secondConsentOption)
    ),
) {
    /**
     * Submit needs a problem option, a consent option and text with at least one non-whitespace
     * character. For example, text "   " keeps it disabled even with both options picked.
     */
    val submitButtonEnabled: Boolean
        get() = problemSelection.selectedId != null
                && consentSelection.selectedId != null
                && textEntry.isNotBlank()
}
