/*
 * Holds the immutable UI state of the problem report form: loading and dialog flags, an optional
 * error string resource, entered text, chosen image URIs, and two selectors prefilled with their
 * option lists. All fields have defaults, so a new instance is an empty form, and a changed state
 * can be made with copy.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models

import android.net.Uri
import androidx.annotation.StringRes

import com.welrivex.yourparkingspace.domain.models.booking.Address

import com.welrivex.yourparkingspace.ui.compose.selector.SelectorData
import unnamed.AppStrings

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
    val problemSelection: SelectorData = SelectorData(
        title = AppStrings.selectOptionTitle,
        selectedItem = null,
        items = listOf(
            AppStrings.firstProblemOption,
            AppStrings.secondProblemOption,
            AppStrings.thirdProblemOption,
            AppStrings.fourthProblemOption,
            AppStrings.fifthProblemOption,
            AppStrings.sixthProblemOption
        )
    ),
    val consentSelection: SelectorData = SelectorData(
        title = AppStrings.selectOptionTitle,
        selectedItem = null,
        items = listOf(AppStrings.firstConsentOption, AppStrings.secondConsentOption)
    ),
) {
    /**
     * Recomputed on each read. It is true only when both a problem and a consent option are
     * selected and the text contains a non-whitespace character, so text of only spaces keeps it
     * false.
     */
    val submitButtonEnabled: Boolean
        get() = problemSelection.selectedItem != null
                && consentSelection.selectedItem != null
                && textEntry.isNotBlank()
}
