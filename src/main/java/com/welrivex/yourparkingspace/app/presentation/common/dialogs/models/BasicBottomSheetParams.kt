/*
 * Parcelable content for the bottom sheet. The icon and both colors are resource ids that the
 * fragment resolves, and the colors default to bottom sheet colors.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasicBottomSheetParams(
    val title: String?,
    val description: String,
    val titleIcon: Int,
    val titleTextColor: Int = R.color.bottom_sheet_title,
    val descriptionTextColor: Int = R.color.bottom_sheet_description,
) : Parcelable
