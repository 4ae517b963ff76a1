/*
 * A view that shows a parking session's start and end times and a live countdown to the end.
 * Calling setTimes stores the dates, builds the two styled time labels and starts a one-second
 * CountDownTimer. Each tick refreshes and recolours the counter, and finishing switches it to the
 * expired style. The timer is cancelled on detach and rebuilt from the stored end date on
 * reattach.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.getCountDownTimeLeft
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.databinding.ParkingSessionCountDownViewBinding
import com.welrivex.yourparkingspace.utils.applyCountDownTimerColor

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ParkingSessionCountDownView @JvmOverloads
constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    private val binding = ParkingSessionCountDownViewBinding.inflate(LayoutInflater.from(context), this)
    lateinit var start: Date
    lateinit var end: Date
    var countDownTimer: CountDownTimer? = null

    private val divColor: Int
    private lateinit var sameDateFormat: SimpleDateFormat
    private lateinit var otherDateFormat: SimpleDateFormat
    // The two formatters are created only in this setter, and the default value above does not run
    // it. Anything that formats must therefore follow an assignment to locale.
    var locale: Locale = Locale.UK
        set(value) {
            field = value
            sameDateFormat = SimpleDateFormat("hh:mma ('Today')", value)
            otherDateFormat = SimpleDateFormat("hh:mma (dd/MM/yy)", value)
        }

    init {
        binding.root.setBackgroundResource(R.drawable.outline_rect_2dc98a)
        // The divider colour comes from index 0 of the view's styleable attributes and falls back
        // to the primary colour resource when the XML does not set it.
        divColor = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.ParkingSessionCountDownView,
                0, 0).run {
            getResourceId(0, R.color.primary2DC98A)
        }
    }

    // The stored divider colour is applied once the view's XML children have been inflated.
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.divider.setBackgroundResource(divColor)
    }

    // Detaching cancels the timer, so reattaching builds a new one from the saved end date. If
    // setTimes has not run yet, no timer is started.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::end.isInitialized) handleCountDownTimer(end, context)
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    // The locale is assigned first because its setter creates the formatters that formatText
    // needs.
    fun setTimes(start: Date, end: Date, locale: Locale = Locale.UK) {
        this.locale = locale
        this.start = start
        this.end = end
        binding.startTv.text = formatText(start)
        binding.endTv.text = formatText(end, false)

        handleCountDownTimer(end, context)
    }


    // The start label and the end label use different string templates. In both, the time is
    // tagged "(Today)" when it falls on the current day and otherwise carries a (dd/MM/yy) date.
    private fun formatText(date: Date, isStart: Boolean = true): SpannableString = context.run {
        val template = when {
            isStart -> R.string.countdown_hourly_start_text
            else -> R.string.countdown_end_text
        }
        val formattedTime =
                if (DateUtils.isToday(date.time)) sameDateFormat.format(date)
                else otherDateFormat.format(date)

        val resultString = getString(template, formattedTime)

        val timeStyle = TextAppearanceSpan(context, R.style.ParkSessionTime)
        val dateStyle = TextAppearanceSpan(context, R.style.ParkSessionDate)

        // The time part and the bracketed date part get separate text appearances, keyed on the
        // newline and the "(" in the filled template.
        resultString
                .getSpannedText("\n", timeStyle, begin = false, includeSubText = false)
                .getSpannedText("(", dateStyle, begin = false, includeSubText = true)
    }


    private fun handleCountDownTimer(endTimeDate: Date, context: Context) {
        val binding = binding
        // This is the remaining time in milliseconds from now. An end already in the past gives a
        // non-positive value, which CountDownTimer finishes at once, showing the expired state.
        val timeDifference = endTimeDate.time - Calendar.getInstance().time.time

        // Any running timer is cancelled first so that two timers never write to the same counter.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(timeDifference, 1000) {
            override fun onFinish() {
                binding.timeCounter.text = context.getString(R.string.timer_expired)
                binding.timeCounter.setTextColor(context.getColor(R.color.redD71010))
                binding.timeCounter.setBackgroundColor(context.getColor(R.color.redFAE3E3))
            }

            // For example, 125,000 ms left converts to 2 whole minutes for the colour choice.
            override fun onTick(millisUntilFinished: Long) {
                binding.timeCounter.text = millisUntilFinished.getCountDownTimeLeft()
                // Colour the counter according to the minutes left
                binding.timeCounter.applyCountDownTimerColor(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), R.color.primary101921, R.drawable.ic_rectangle_white)
            }
        }

        countDownTimer!!.start()
    }
}
