/*
 * Defines the search screen's tabs as a Parcelable sealed hierarchy, where each subclass fixes its
 * own title string resource and carries a display order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.welrivex.yourparkingspace.R

sealed class SearchTab(
    @StringRes val titleStringRes: Int,
    open val tabOrder: Int
) : Parcelable {
    data class RecentSearchTab(
        override val tabOrder: Int
    ) : SearchTab(titleStringRes = R.string.recent_tab_search_title, tabOrder = tabOrder) {
        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<RecentSearchTab> {
            override fun createFromParcel(parcel: Parcel) = RecentSearchTab(
                tabOrder = parcel.readInt()
            )

            override fun newArray(size: Int): Array<RecentSearchTab?> = arrayOfNulls(size)
        }

        /**
         * Only tabOrder goes into the parcel; the title resource comes back from the subclass
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tabOrder)
        }
    }
}
