/*
 * Builds a vertical list of ListItemButton rows from ListItem data, with thin dividers between the
 * rows. setItems clears the layout and rebuilds it. A click on any row passes its ListItem to the
 * one listener in onItemClickListener. The listener is read at click time, so it can be set before
 * or after the items.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.welrivex.yourparkingspace.R
import kotlin.math.roundToInt

class ItemList @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.itemListStyle,
    @StyleRes defStyleRes: Int = R.style.ItemListStyle
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    private var onItemClickListener: ((ListItem) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    private fun addDivider() {
        // Rounding the density to whole pixels gives a divider about 1dp tall; a density of 2.75
        // yields 3 px.
        val height = context.resources.displayMetrics.density.roundToInt()
        addView(
            View(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
                setBackgroundColor(context.getColor(R.color.divider))
            }
        )
    }

    private fun addItemButtons(items: List<ListItem>) {
        // An empty list leaves the layout empty. Otherwise dividers surround every row, so n items
        // give n + 1 dividers.
        if (items.isNotEmpty()) {
            addDivider()

            items.forEach { item ->
                val itemButton = ListItemButton(context)
                itemButton.setIcon(item.getIcon(context))
                itemButton.setText(item.getText(context))
                itemButton.setShowChevron(item.showChevron)
                itemButton.setOnClickListener {
                    onItemClickListener?.invoke(item)
                }
                addView(itemButton)
                addDivider()
            }
        }
    }

    fun setItems(items: List<ListItem>) {
        removeAllViews()
        addItemButtons(items)
    }

    fun setOnClickListener(onClickListener: (ListItem) -> Unit) {
        onItemClickListener = onClickListener
    }
}
