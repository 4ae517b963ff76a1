/*
 * Shows a bottom sheet for choosing a date, or a date and time, between given bounds, and hands
 * the choice back as epoch milliseconds through the fragment result API. create() packs all
 * settings into one parcelable argument, which the sheet reads lazily and applies to the picker
 * once the view exists. When Done is tapped, the picked date is clamped to the picker's range and
 * published under the caller's result key with KEY_SELECTED_TIME, and then the sheet dismisses
 * itself.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePickerArguments
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.DateTimePickerFragmentBinding
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import java.util.Calendar
import java.util.Date

class DateTimePickerBottomSheet : BottomSheetDialogFragment() {

    private val binding by ViewBinding(DateTimePickerFragmentBinding::bind)
    private val args by lazy { arguments?.getParcelable<DateTimePickerArguments>(ARG_DATE_TIME_PICKER_ARGS) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setupDialogExpanded()

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.date_time_picker_fragment, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindView()
    }

    private fun DateTimePickerFragmentBinding.bindView() {
        // With no arguments nothing is bound, so the title keeps its layout text and Done has no
        // listener.
        args?.apply {
            this@bindView.title.text = this.title

            picker.apply {
                // Hourly mode turns off AM/PM and moves minutes in steps; otherwise the hour and
                // minute columns are hidden, so only the date is picked.
                if (isHourly) {
                    setIsAmPm(false)
                    setStepSizeMinutes(step)
                } else {
                    setDisplayHours(false)
                    setDisplayMinutes(false)
                }
                setDefaultDate(Date(time))
                // The minimum is floored to a multiple of step minutes with seconds and
                // milliseconds cleared, e.g. minTime 10:47 with step 30 gives 47 / 30 * 30 = 30,
                // so 10:30.
                setMinDate(
                    Calendar.getInstance().apply {
                        time = Date(minTime)
                        set(
                            Calendar.MINUTE,
                            (get(Calendar.MINUTE) / step) * step
                        )
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.time
                )
                // With roundUpMinTime, a floored minimum earlier than minTime moves one step
                // later; step * 60 * 1000 is the step in milliseconds, so 10:30 becomes 11:00.
                if (roundUpMinTime && minDate.time < minTime) {
                    minDate = minDate.addMillis(step * 60 * 1000)
                }
                setMaxDate(Date(maxTime))
            }

            doneButton.setOnClickListener {
                // Clamping keeps the value sent back within minDate and maxDate even if the picker
                // reports a date outside them.
                val selectedTime = when {
                    picker.date.before(picker.minDate) -> picker.minDate
                    picker.date.after(picker.maxDate) -> picker.maxDate
                    else -> picker.date
                }
                setFragmentResult(
                    resultKey,
                    bundleOf(KEY_SELECTED_TIME to selectedTime.time)
                )

                dismiss()
            }
        }
    }

    companion object {
        /**
         * Callers read the chosen time, a Long in milliseconds, from the result bundle under this
         * key.
         */
        const val KEY_SELECTED_TIME = "selected_time"
        private const val ARG_DATE_TIME_PICKER_ARGS = "date_time_picker_args"

        fun create(
            resultKey: String,
            isHourly: Boolean,
            time: Long,
            minTime: Long,
            maxTime: Long,
            title: String,
            step: Int = 30,
            roundUpMinTime: Boolean = false
        ): DateTimePickerBottomSheet {
            val sheet = DateTimePickerBottomSheet()
            val args = Bundle().apply {
                putParcelable(
                    ARG_DATE_TIME_PICKER_ARGS,
                    DateTimePickerArguments(
                        resultKey, isHourly, title, time, minTime, maxTime, step, roundUpMinTime
                    )
                )
            }
            sheet.arguments = args
            return sheet
        }
    }

}
