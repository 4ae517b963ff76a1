/*
 * List entry made from drawable and string resource ids, with an optional tint colour resource.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

open class ListItem(
    val iconResId: Int,
    val textResId: Int,
    val tintColor: Int? = null,
    override val showChevron: Boolean = true,
) : BaseListItem() {

    override fun getIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, iconResId)?.mutate()?.apply {
            if (tintColor != null) {
                setTint(context.getColor(tintColor))
            }
        }

    override fun getText(context: Context): String =
        context.getString(textResId)
}
