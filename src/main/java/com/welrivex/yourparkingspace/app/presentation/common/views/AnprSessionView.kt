/*
 * A compound view showing a parking session's start, end and latest-departure times, with an error
 * message. setHonestyMode switches the start time between a plain text view and a tappable
 * selector and records the mode. setTimes reads that recorded mode to decide where the start text
 * goes, so setHonestyMode must be called first. Without that call, start text goes to the plain
 * view. setError moves both selectors between their enabled and error states.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivex.yourparkingspace.databinding.AnprSessionViewBinding

class AnprSessionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    private val binding = AnprSessionViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only by setTimes. It stays false until setHonestyMode is called.
     */
    private var isHonestyMode = false

    init {
        binding.startSelector.setViewState(SelectorView.SelectorState.ENABLED)
        binding.endSelector.setViewState(SelectorView.SelectorState.ENABLED)
    }

    /**
     * A null errorText clears the error: both selectors return to enabled and the message is
     * hidden. Any non-null text, even empty, turns on the error state.
     */
    fun setError(errorText: String?) {
        binding.run {
            val state = when {
                errorText == null -> SelectorView.SelectorState.ENABLED
                else -> SelectorView.SelectorState.ERROR
            }
            listOf(startSelector, endSelector).forEach { it.setViewState(state) }
            errorMessage.text = errorText
            errorMessage.visibility = when {
                errorText == null -> GONE
                else -> View.VISIBLE
            }
        }
    }

    /**
     * Each call replaces both selectors' click listeners. With a null pickerAction, taps do
     * nothing.
     */
    fun setHonestyMode(honestyMode: Boolean = false, pickerAction: ((Boolean) -> Unit)? = null) {
        isHonestyMode = honestyMode
        with(binding) {
            start.visibility = when {
                honestyMode -> GONE
                else -> View.VISIBLE
            }

            startSelector.visibility = when {
                honestyMode -> View.VISIBLE
                else -> GONE
            }

            endSelector.visibility = when {
                honestyMode -> View.VISIBLE
                else -> View.VISIBLE
            }

            // The Boolean tells the caller which picker to open: true for the start selector,
            // false for the end selector.
            startSelector.setOnClickListener {
                pickerAction?.invoke(true)
            }
            endSelector.setOnClickListener {
                pickerAction?.invoke(false)
            }
        }
    }

    fun setTimes(
        startText: SpannableString,
        endText: SpannableString,
        latestDepartText: SpannableString,
        showLatestDeparture: Boolean = true
    ) {
        with(binding) {

            // Writes to whichever start view setHonestyMode made visible. The end text always goes
            // to endSelector.
            if(isHonestyMode) {
                startSelector.text = startText
            } else {
                start.text = startText
            }

            endSelector.text = endText
            departBy.text = latestDepartText

            departByGroup.visibility = when {
                showLatestDeparture -> View.VISIBLE
                else -> GONE
            }
        }
    }
}
