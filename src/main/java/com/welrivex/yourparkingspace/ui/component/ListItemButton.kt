/*
 * Shows a horizontal clickable row with an icon, text and an optional chevron, using an inflated
 * view binding. Starting values come from XML attributes read during init. Later setters, as used
 * by ItemList, write through requireBinding, which re-binds the existing child views if the
 * binding was cleared on detach.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.welrivex.yourparkingspace.R
import androidx.core.content.ContextCompat
import unnamed.ListItemBinding

class ListItemButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.listItemButtonStyle,
    @StyleRes defStyleRes: Int = R.style.ListItemButtonStyle
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    private var binding: ListItemBinding? = null

    init {
        // Inflates the layout and attaches its views to this row, so later re-binding can find
        // them.
        binding = ListItemBinding.inflate(LayoutInflater.from(context), this)

        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true

        val outValue = TypedValue()
        // Resolves the theme's selectable-item drawable, so the row shows a press highlight as its
        // foreground.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        val typedArray =
            context.obtainStyledAttributes(
                /* set = */ attributeSet,
                /* attrs = */ R.styleable.ListItemButton
            )

        val text = typedArray.getString(R.styleable.ListItemButton_textStyle)
        // A value of -1 marks an unset icon or tint attribute, and each is applied below only when
        // set.
        val icon = typedArray.getResourceId(R.styleable.ListItemButton_iconSrc, -1)
        val showChevron = typedArray.getBoolean(R.styleable.ListItemButton_showChevron, false)
        val tint = typedArray.getColor(R.styleable.ListItemButton_chevronTint, -1)
        typedArray.recycle()

        setShowChevron(showChevron)
        setText(text)
        icon.takeIf { it != -1 }?.let { setIcon(ContextCompat.getDrawable(context, it)) }
        tint.takeIf { it != -1 }?.let { binding!!.chevron.imageTintList = ColorStateList.valueOf(it) }
    }

    /**
     * Dropping the binding on detach releases its view references. A reattached row gets a new
     * binding lazily from requireBinding.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    private fun requireBinding(): ListItemBinding =
        binding ?: ListItemBinding.bind(this).also { binding = it }

    fun setIcon(drawable: Drawable?) {
        requireBinding().icon.setImageDrawable(drawable)
    }

    fun setShowChevron(showChevron: Boolean) {
        requireBinding().chevron.setVisibility(if (showChevron) View.VISIBLE else View.GONE)
    }

    fun setText(text: String?) {
        requireBinding().text.text = text
    }
}
