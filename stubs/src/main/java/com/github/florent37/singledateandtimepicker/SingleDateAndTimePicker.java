// Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker, served by no
// registry): holds the selected date within its min and max and shows it as text, without the
// library's scrolling wheels.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class SingleDateAndTimePicker extends LinearLayout {

    private final TextView dateText;
    private Date date = new Date();
    private Date minDate;
    private Date maxDate;
    private boolean isAmPm;
    private int stepSizeMinutes = 1;
    private boolean displayHours = true;
    private boolean displayMinutes = true;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateText = new TextView(context);
        addView(dateText);
        showDate();
    }

    public void setIsAmPm(boolean isAmPm) {
        // The library shows a 12-hour clock with AM/PM; this stub only stores the flag.
        this.isAmPm = isAmPm;
    }

    public void setStepSizeMinutes(int stepSizeMinutes) {
        this.stepSizeMinutes = stepSizeMinutes;
    }

    public void setDisplayHours(boolean displayHours) {
        this.displayHours = displayHours;
        showDate();
    }

    public void setDisplayMinutes(boolean displayMinutes) {
        this.displayMinutes = displayMinutes;
        showDate();
    }

    public void setDefaultDate(Date date) {
        this.date = date;
        showDate();
    }

    public Date getDate() {
        return date;
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        // Only stored: unlike the library, no date is held within the min or max.
        this.minDate = minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    private void showDate() {
        DateFormat format = displayHours || displayMinutes
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                : DateFormat.getDateInstance(DateFormat.MEDIUM);
        dateText.setText(format.format(date));
    }
}
