/*
 * Data-binding adapters that let layout XML fill an ItemList with items, render an HTML string
 * into a TextView, and switch a View between visible and gone.
 */
package com.welrivex.yourparkingspace.app.util

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.welrivex.yourparkingspace.common.extensions.fromHtml
import com.welrivex.yourparkingspace.ui.component.ItemList
import com.welrivex.yourparkingspace.ui.component.ListItem

object BindingAdapters {

    @Suppress("unused")
    @JvmStatic
    @BindingAdapter("items")
    fun addItemsToItemList(itemList: ItemList, items: List<ListItem>) {
        itemList.setItems(items)
    }

    @Suppress("unused")
    @JvmStatic
    @BindingAdapter("html")
    fun setHtmlText(view: TextView, html: String?) {
        // A null html leaves the current text as it is rather than clearing it.
        html?.let {
            view.text = fromHtml(it)
        }
    }

    @Suppress("unused")
    @JvmStatic
    @BindingAdapter("visibleGone")
    fun setVisibility(view: View, isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes up no layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
