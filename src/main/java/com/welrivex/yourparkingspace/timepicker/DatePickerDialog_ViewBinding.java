/*
 * Wires a date picker dialog to its inflated layout. The constructor looks up the picker and title
 * views and routes both the cancel and the complete buttons to the dialog's single onClick. unbind
 * reverses all of this and works only once.
 */
package com.welrivex.yourparkingspace.timepicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.libs.CustomDatePicker;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  private View setTimeCancelView;

  private View setTimeCompleteView;

  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so the layout must contain both views.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.set_time_picker, "field 'timePicker'", CustomDatePicker.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.date_dialog_title, "field 'titleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.set_time_cancel, "method 'onClick'");
    setTimeCancelView = view;
    // Both buttons call the same handler, which must tell them apart by the view passed in; the
    // debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_time_complete, "method 'onClick'");
    setTimeCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // Reading target and then nulling it makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.titleView = null;

    // The two button views are kept only so that their listeners can be removed here.
    setTimeCancelView.setOnClickListener(null);
    setTimeCancelView = null;
    setTimeCompleteView.setOnClickListener(null);
    setTimeCompleteView = null;
  }
}
