/*
 * Shows a bottom-sheet picker for a date, or a date and time, limited to a minimum and a maximum,
 * and returns the choice as epoch milliseconds through the fragment result API. Callers build it
 * with createInstance, which packs the values into a parcelable argument object in the arguments
 * bundle. Once the view exists, setupUi configures the picker from those arguments. The done
 * button then clamps the chosen date into the picker's range, posts it under the caller's result
 * key and dismisses the sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.common.pickers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.DateTimePickerFragmentBinding
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import java.util.Calendar
import java.util.Date

class DateTimePicker : BottomSheetDialogFragment() {

    private val binding by ViewBinding {
        DateTimePickerFragmentBinding.bind(it)
    }

    /**
     * Null when the fragment has no arguments or no ARGS entry; being lazy, the bundle is read
     * only once, on first access.
     */
    private val args: DateTimePickerArguments? by lazy {
        arguments?.getParcelable(ARGS)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setupDialogExpanded()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.date_time_picker_fragment, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
    }

    private fun setupUi(binding: DateTimePickerFragmentBinding) {
        // Without args the title, picker settings and done listener all stay unset, so the button
        // does nothing.
        args?.let { args ->
            binding.title.setText(args.title)

            with(binding.picker) {
                // Hourly mode shows a 24-hour time wheel stepped by args.step minutes; otherwise
                // only the date columns remain visible.
                if (args.isHourly) {
                    setIsAmPm(false)
                    setStepSizeMinutes(args.step)
                } else {
                    setDisplayHours(false)
                    setDisplayMinutes(false)
                }
                setDefaultDate(Date(args.time))
                val cal = Calendar.getInstance()
                cal.time = Date(args.minTime)
                // Round the minimum time down to the nearest half hour
                cal[Calendar.MINUTE] = cal[Calendar.MINUTE] / 30 * 30
                // Seconds and milliseconds are cleared too, so a minimum of 14:47:12.345 becomes
                // exactly 14:30:00.000.
                cal[Calendar.SECOND] = 0
                cal[Calendar.MILLISECOND] = 0
                minDate = cal.time
                maxDate = Date(args.maxTime)
            }
            binding.doneButton.setOnClickListener {
                with(binding.picker) {
                    // Keep the sent time within the picker's min and max range
                    val timeToSend = when {
                        // Example: with minDate 14:30, a picked 14:00 is sent as 14:30, and
                        // anything past maxDate is sent as maxDate.
                        date.before(minDate) -> minDate.time
                        date.after(maxDate) -> maxDate.time
                        else -> date.time
                    }
                    // Goes to the listener registered for args.resultKey on the parent fragment
                    // manager; the bundle holds one Long under SELECTED_TIME.
                    this@DateTimePicker.setFragmentResult(
                        args.resultKey,
                        bundleOf(SELECTED_TIME to timeToSend)
                    )
                }
                // Dismissed only after the result is posted, so the listener receives it before
                // the sheet closes.
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "DateTimePicker"

        /**
         * These keys are for callers to pass as resultKey; the picker only echoes back whatever
         * key it was given.
         */
        const val START_TIME_REQUEST_KEY = "start_time_request_key"
        const val END_TIME_REQUEST_KEY = "end_time_request_key"
        const val PARK_NOW_END_DATE_REQUEST_KEY = "park_now_end_date_request_key"
        const val MONTHLY_START_DATE_REQUEST_KEY = "monthly_start_date_request_key"
        const val SELECTED_TIME = "selected_time"

        private const val ARGS = "date_time_picker_args"
        /**
         * step defaults to 30 minutes and only matters in hourly mode; roundUpMinTime is not
         * passed, so it keeps its default false.
         */
        fun createInstance(
            resultKey: String,
            isHourly: Boolean,
            time: Long,
            minTime: Long,
            maxTime: Long,
            title: String,
            step: Int = 30
        ): DateTimePicker = DateTimePicker().apply {
            arguments = Bundle().apply {
                putParcelable(
                    ARGS,
                    DateTimePickerArguments(resultKey, isHourly, title, time, minTime, maxTime, step)
                )
            }
        }
    }
}
