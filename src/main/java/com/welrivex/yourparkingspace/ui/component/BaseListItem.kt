/*
 * Contract for a list entry: subclasses build an icon and text from a Context and say whether a
 * chevron is shown.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.graphics.drawable.Drawable

abstract class BaseListItem {
    abstract fun getIcon(context: Context): Drawable?
    abstract fun getText(context: Context): String
    abstract val showChevron: Boolean
}
