/*
 * A two-part time selector that forwards taps to a single listener, passing true for the start
 * side and false for the end side, but only while that side is enabled. applyState stores the
 * enabled flags and then restyles through setErrorState and updateViewStates. Each side shows
 * DISABLED when it is turned off, and otherwise ERROR or ENABLED. The separator icon takes the
 * error colour whenever either side is in ERROR. setListener must run before any enabled side is
 * tapped.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectorView.SelectorState as ViewState
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectorView.SelectorState.DISABLED
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectorView.SelectorState.ENABLED
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectorView.SelectorState.ERROR
import com.welrivex.yourparkingspace.databinding.HourlySelectorViewBinding
import unnamed.ThemeColors

class HourlySelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = HourlySelectorViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays uninitialised until setListener is called; a tap on an enabled side before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectorClickAction: (isStart: Boolean) -> Unit

    /**
     * These flags change only through applyState, which also triggers a restyle, so taps and
     * visuals stay in step.
     */
    private var startEnabled = true
    private var endEnabled = true

    init {
        binding.startView.setOnClickListener { onStartClick(it) }
        binding.endView.setOnClickListener { onEndClick(it) }
    }

    private fun onStartClick(view: View) {
        if (startEnabled) {
            selectorClickAction(true)
        }
    }

    private fun onEndClick(view: View) {
        if (endEnabled) {
            selectorClickAction(false)
        }
    }

    fun updateViewStates(
        errorStart: Boolean,
        errorEnd: Boolean
    ) {
        // Disabled takes priority over error: with startEnabled false and errorStart true, the
        // start view still shows DISABLED.
        val startViewState: ViewState = if (!startEnabled) {
            DISABLED
        } else if (errorStart) {
            ERROR
        } else {
            ENABLED
        }

        val endViewState: ViewState = if (!endEnabled) {
            DISABLED
        } else if (errorEnd) {
            ERROR
        } else {
            ENABLED
        }

        binding.startView.setViewState(startViewState)
        binding.endView.setViewState(endViewState)
        // The separator colour follows the computed states, not the raw error flags, so an error
        // on a disabled side leaves it in the default colour.
        binding.timeSeparator.imageTintList = ContextCompat.getColor(
            context,
            if (startViewState == ERROR || endViewState == ERROR) ThemeColors.colorError else ThemeColors.colorDefault
        ).let(ColorStateList::valueOf)
    }

    fun setTimes(startTime: SpannableString, endTime: SpannableString) {
        binding.startView.setText(startTime)
        binding.endView.setText(endTime)
    }

    fun applyState(startState: Boolean, endState: Boolean, hasError: Boolean = false) {
        startEnabled = startState
        endEnabled = endState
        setErrorState(hasError)
    }

    /**
     * Only updates the text; the state and colours stay as they were.
     */
    fun setEndTime(time: SpannableString) {
        binding.endView.setText(time)
    }

    /**
     * Sends the same flag to both sides, so one side cannot be marked as an error on its own here;
     * call updateViewStates directly for that.
     */
    fun setErrorState(hasError: Boolean) {
        updateViewStates(hasError, hasError)
    }

    fun setListener(clickAction: (isStart: Boolean) -> Unit) {
        selectorClickAction = clickAction
    }
}
