/*
 * Shows a parking session's start and end times, plus either its duration or an error message. It
 * uses static text views normally, or an embedded HourlySelectorView when hourly mode is on.
 * Layout attributes are read once in init and applied in onFinishInflate; bind then fills in the
 * times and the duration. durationText reads start and end, so bind must run first. Taps on the
 * hourly selector are forwarded through the nullable pickerListener, so setListener may be called
 * before or after inflation.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Date
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.common.extensions.setVisibility
import com.welrivex.yourparkingspace.databinding.ParkingSessionViewBinding
import com.welrivex.yourparkingspace.utils.durationText as formatDuration
import com.welrivex.yourparkingspace.utils.getDateText
import unnamed.StringResources
import unnamed.ThemeColors

class ParkingSessionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ParkingSessionViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Nullable, so taps on the hourly selector before setListener is called are simply ignored.
     */
    private var pickerListener: ((isStart: Boolean) -> Unit)? = null

    private val durationVisible: Boolean
    private var hourlyMode: Boolean = false
    private val backgroundResId: Int
    private val gravityMode: Int
    /**
     * Set only by bind; reading durationText before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var start: Date
    lateinit var end: Date

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ParkingSessionView,
            0, 0
        )

        // Both flags default to false when the attribute is missing, which gives the static layout
        // with no duration line.
        durationVisible = attributes.getBoolean(R.styleable.ParkingSessionView_showDuration, false)
        hourlyMode = attributes.getBoolean(R.styleable.ParkingSessionView_hourlyMode, false)
        backgroundResId = attributes.getResourceId(R.styleable.ParkingSessionView_backgroundRes, ThemeColors.colorDefault)
        // A value of 0 selects START gravity; any other value, including the default of 1, centres
        // the text horizontally.
        gravityMode = attributes.getInteger(R.styleable.ParkingSessionView_defaultGravity, 1)
    }

    private val durationText: SpannableString
        get() {
            // The text is the localised duration label, then ": ", then the formatted span from
            // start to end. BookingSummaryValues is applied relative to the ": " separator.
            val text = context.getString(StringResources.item_booking_info_duration) + ": " +
                    formatDuration(context, start, end)

            return text.getSpannedText(
                    ": ",
                    span = TextAppearanceSpan(context, R.style.BookingSummaryValues),
                    begin = false,
                    includeSubText = false
            )
        }

    /**
     * Only toggles which layout is visible. Text bound earlier keeps the format of the previous
     * mode, because formatTimeText depends on hourlyMode, so call bind again after switching.
     */
    fun setHourlyMode(allow: Boolean) {
        hourlyMode = allow
        binding.staticTimeViews.isGone = hourlyMode
        binding.hourlySelector.isVisible = hourlyMode
    }

    fun Date.formatTimeText(isStart: Boolean = true, timeFormat: SimpleDateFormat, dateFormat: SimpleDateFormat): SpannableString {
        val textRes = context.getString(if (isStart) StringResources.item_booking_info_from else StringResources.item_booking_info_to)
        val dateString = context.getDateText(this, dateFormat = dateFormat)
        val timeString = timeFormat.format(this)
        // In hourly mode the result is "time\ndate"; otherwise it is "label\ntime (date)", where
        // the label is the from or to string.
        val unspannedText = if (hourlyMode) "$timeString\n$dateString" else "$textRes\n$timeString ($dateString)"


        // Styling runs in two passes. The first applies the time style around the first newline.
        // The second applies the date style from the newline in hourly mode, or from "(" in static
        // mode, with the separator itself included.
        return unspannedText.getSpannedText(
            "\n",
            TextAppearanceSpan(context, R.style.ParkSessionTime),
            begin = hourlyMode,
            includeSubText = false)
            .getSpannedText(
                if (hourlyMode) "\n" else "(",
                TextAppearanceSpan(context, R.style.ParkSessionDate),
                begin = false,
                includeSubText = true)
    }

    fun bind(start: Date, end: Date, timeFormat: SimpleDateFormat, dateFormat: SimpleDateFormat, errorMessage: String? = null) {
        this.start = start
        this.end = end
        val startSpanned = start.formatTimeText(timeFormat = timeFormat, dateFormat = dateFormat)
        // Passing false selects the "to" label for the end time.
        val endSpanned = end.formatTimeText(false, timeFormat, dateFormat)
        if (hourlyMode) {
            binding.hourlySelector.apply {
                setTimes(startSpanned, endSpanned)
                // A non-null errorMessage puts both selector sides in ERROR; both sides are
                // re-enabled on every bind.
                applyState(true, true, errorMessage != null)
            }
        } else {
            binding.startTv.text = startSpanned
            binding.endTv.text = endSpanned
        }
        binding.durationTv.setTextColor(ContextCompat.getColor(context,
                if (errorMessage != null)
                    ThemeColors.colorError else ThemeColors.colorText
        ))
        // The error message, when present, replaces the duration, and the colour set just above
        // marks it as an error.
        binding.durationTv.text = errorMessage ?: durationText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applied here instead of in init so that the inflated layout is complete before it is
        // styled.
        binding.root.setBackgroundResource(backgroundResId)
        // Set text gravity, default is centered horizontally
        val gravity = if (gravityMode == 0) Gravity.START else Gravity.CENTER_HORIZONTAL
        binding.startTv.gravity = gravity
        binding.endTv.gravity = gravity

        binding.durationTv.setVisibility(durationVisible, true)
        binding.staticTimeViews.isGone = hourlyMode
        binding.hourlySelector.isVisible = hourlyMode
        // Starts with both sides enabled and no error until bind supplies real state.
        binding.hourlySelector.applyState(true, true)
        // Forwards through pickerListener rather than capturing it directly, so a listener set
        // later still receives the taps.
        binding.hourlySelector.setListener {
            pickerListener?.invoke(it)
        }
    }

    fun setListener(pickerAction: (isStart: Boolean) -> Unit) {
        this.pickerListener = pickerAction
    }
}
