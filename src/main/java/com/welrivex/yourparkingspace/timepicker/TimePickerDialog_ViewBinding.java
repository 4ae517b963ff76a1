/*
 * Connects a time picker dialog to its layout. The constructor finds the picker and title views
 * and attaches debounced listeners that send cancel taps to cancelClick and complete taps to
 * completeClick. unbind undoes all of this exactly once.
 */
package com.welrivex.yourparkingspace.timepicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.welrivex.yourparkingspace.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  private View setTimeCancelView;

  private View setTimeCompleteView;

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    // The picker view must be a SingleDateAndTimePicker; otherwise findRequiredViewAsType throws
    // an exception naming the field.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.set_time_picker, "field 'timePicker'", SingleDateAndTimePicker.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.time_dialog_title, "field 'titleView'", TextView.class);
    View view;
    // Each button reaches its own no-argument handler, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.set_time_cancel, "method 'cancelClick'");
    setTimeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_time_complete, "method 'completeClick'");
    setTimeCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind throw at the check above instead of
    // repeating the work.
    this.target = null;

    target.timePicker = null;
    target.titleView = null;

    // The dialog's fields are cleared first; then the listeners are detached, so the button views
    // no longer refer back to the dialog.
    setTimeCancelView.setOnClickListener(null);
    setTimeCancelView = null;
    setTimeCompleteView.setOnClickListener(null);
    setTimeCompleteView = null;
  }
}
