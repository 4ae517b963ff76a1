/*
 * Holds the string resource IDs for a selector's title, its optional preselected item and its list
 * of items.
 */
package com.welrivex.yourparkingspace.ui.compose.selector

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

data class SelectorData(
    @StringRes val title: Int,
    @StringRes val selectedItem: Int? = null,
    @ArrayRes val items: List<Int>
)
