/*
 * Presents a dialog with a scrolling date-and-time picker limited by a minimum and a maximum time.
 * The factory methods pack the preselected time, the bounds, the title and the minute step into
 * arguments through the inherited prepareArgs. setupDialog then inflates the layout, binds the
 * views and configures the picker from the inherited fields. Each scrolled time is trimmed to
 * whole minutes and copied into the shared calendar only when it falls within the bounds, while
 * canSet records whether the last shown time was valid.
 */
package com.welrivex.yourparkingspace.timepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.welrivex.yourparkingspace.R;

import java.util.Calendar;

public class TimePickerDialog extends CustomTimePicker {

    /**
     * Without a step argument, the picker moves in 30-minute steps.
     */
    public static TimePickerDialog newInstance(Calendar preSelect, Calendar minDateTime, Calendar maxDateTime, String title) {
        Bundle args = new Bundle();
        prepareArgs(args, preSelect, minDateTime, maxDateTime, title, 30);
        TimePickerDialog fragment = new TimePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static TimePickerDialog newInstance(Calendar preSelect, Calendar minDateTime, Calendar maxDateTime, String title, int step) {
        Bundle args = new Bundle();
        prepareArgs(args, preSelect, minDateTime, maxDateTime, title, step);
        TimePickerDialog fragment = new TimePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private Unbinder unbinder;
    @BindView(R.id.set_time_picker)
    SingleDateAndTimePicker timePicker;
    @BindView(R.id.time_dialog_title)
    TextView titleView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.view_date_time_picker, null);
        dialog.setContentView(contentView);
        // Binding must come before the title and picker calls below, because those fields stay
        // null until bound.
        unbinder = ButterKnife.bind(this, contentView);

        // A null or empty title leaves the layout's own title text in place.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        }

        setupBehaviour(dialog, contentView);

        timePicker.setStepMinutes(minuteStep);

        timePicker.setMinDate(min.getTime());
        timePicker.setMaxDate(max.getTime());
        timePicker.selectDate(calendar);

        timePicker.setListener((displayed, date) -> {
            Calendar displayedTime = Calendar.getInstance();
            displayedTime.setTime(date);
            // Zeroing the seconds and milliseconds lets a time shown as 10:00 compare equal to a
            // 10:00:00.000 bound, so leftover seconds cannot push it out of range.
            displayedTime.set(Calendar.SECOND, 0);
            displayedTime.set(Calendar.MILLISECOND, 0);

            int minResult = displayedTime.compareTo(min);
            int maxResult = displayedTime.compareTo(max);
            // Both bounds are inclusive. With min 09:00 and max 17:00, a time of 17:00 is
            // accepted, while 17:30 sets canSet to false and leaves calendar at the last accepted
            // time.
            if (minResult >= 0 && maxResult <= 0) {
                calendar.setTime(displayedTime.getTime());
                canSet = true;
            } else {
                canSet = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in setupDialog, so this relies on setupDialog having run first.
        unbinder.unbind();
    }

    @OnClick(R.id.set_time_cancel)
    public void cancelClick() {
        cancel();
    }

    @OnClick(R.id.set_time_complete)
    public void completeClick() {
        complete();
    }

}
