/*
 * Toolbar for a bottom sheet with a title, an optional action button and an optional coloured
 * bottom divider. The init block reads the XML attributes and passes them to setupUI. The binding
 * is released when the view leaves the window. The onActionClicked callback must be assigned
 * before the action button can be tapped.
 */
package com.welrivex.yourparkingspace.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivex.yourparkingspace.uicomponents.R
import com.welrivex.yourparkingspace.uicomponents.databinding.BottomSheetToolbarBinding

@SuppressLint("CustomViewStyleable")
class BottomSheetToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomSheetToolbarStyle,
) : ConstraintLayout(context, attrs, defStyleAttr, R.style.Widget_App_BottomSheetToolbar) {

    /**
     * Holds the binding until the view is detached, after which it is null.
     */
    private var _binding: BottomSheetToolbarBinding? = null

    /**
     * Throws a NullPointerException if it is read after onDetachedFromWindow has cleared _binding.
     */
    private val binding: BottomSheetToolbarBinding
        get() = _binding!!

    init {
        _binding = BottomSheetToolbarBinding.inflate(LayoutInflater.from(context), this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetToolbar)
        val titleText = typedArray.getString(R.styleable.BottomSheetToolbar_titleText)
        val actionText = typedArray.getString(R.styleable.BottomSheetToolbar_actionText)
        // With no colour given, the divider keeps its layout visibility.
        val bottomDividerColor = typedArray.getColor(
            R.styleable.BottomSheetToolbar_bottomDividerColor,
            -1
        ).takeIf { typedArray.hasValue(R.styleable.BottomSheetToolbar_bottomDividerColor) }
        typedArray.recycle()

        setupUI(binding, titleText, actionText, bottomDividerColor)

    }

    /**
     * Clears the binding, so any later read of binding fails.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
    }

    private fun setupUI(
        binding: BottomSheetToolbarBinding,
        titleText: String?,
        actionText: String?,
        bottomDividerColor: Int?,
    ) = binding.run {
        titleView.text = titleText
        actionButton.text = actionText

        // With null or blank action text, the button keeps the visibility set in its layout and
        // gets no listener.
        if (!actionText.isNullOrBlank()) {
            actionButton.visibility = View.VISIBLE
            actionButton.setOnClickListener {
                // Reading onActionClicked before it is assigned throws
                // UninitializedPropertyAccessException.
                onActionClicked()
            }
        }

        // A null colour leaves the divider as the layout defines it; any supplied colour shows the
        // divider.
        bottomDividerColor?.let {
            divider.visibility = View.VISIBLE
            divider.setBackgroundColor(it)
        }
    }

    /**
     * Callers must set this before the user can tap the action button.
     */
    lateinit var onActionClicked: () -> Unit
}
