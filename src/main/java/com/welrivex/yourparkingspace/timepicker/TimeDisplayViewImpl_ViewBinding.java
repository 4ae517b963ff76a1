/*
 * Binds a time display view to its child views: the start and end time labels, their titles, a
 * monthly picker row and a daily row. Taps on the start time, its title and the monthly row all go
 * to startClick with the tapped view. Taps on the end time and its title go to endClick with no
 * argument. unbind clears the six bound fields and the five listeners, and it may run only once.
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

public class TimeDisplayViewImpl_ViewBinding implements Unbinder {
  private TimeDisplayViewImpl target;

  private View timeStartView;

  private View timeEndView;

  private View monthlyPickerView;

  private View timeStartTitleView;

  private View timeEndTitleView;

  @UiThread
  public TimeDisplayViewImpl_ViewBinding(TimeDisplayViewImpl target) {
    this(target, target);
  }

  @UiThread
  public TimeDisplayViewImpl_ViewBinding(final TimeDisplayViewImpl target, View source) {
    this.target = target;

    target.timeCounter = Utils.findRequiredViewAsType(source, R.id.time_counter, "field 'timeCounter'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing id reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'startClick'");
    target.timeStart = Utils.castView(view, R.id.time_start, "field 'timeStart'", TextView.class);
    timeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'endClick'");
    target.timeEnd = Utils.castView(view, R.id.time_end, "field 'timeEnd'", TextView.class);
    timeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // endClick takes no view, unlike startClick, so the tapped view p0 is dropped.
        target.endClick();
      }
    });
    // dailyView is looked up as a plain View and gets no click listener, unlike the monthly row.
    target.dailyView = Utils.findRequiredView(source, R.id.time_picker_daily, "field 'dailyView'");
    view = Utils.findRequiredView(source, R.id.time_picker_monthly, "field 'monthlyView' and method 'startClick'");
    target.monthlyView = view;
    // The monthly row is stored both in the target and here; this copy outlives the nulling of
    // target.monthlyView in unbind, so its listener can still be removed.
    monthlyPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    target.monthlyTime = Utils.findRequiredViewAsType(source, R.id.time_picker_monthly_time, "field 'monthlyTime'", TextView.class);
    // The title views have no target field; they serve only as extra tap areas for the same
    // handlers.
    view = Utils.findRequiredView(source, R.id.time_start_title, "method 'startClick'");
    timeStartTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_title, "method 'endClick'");
    timeEndTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDisplayViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeCounter = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.dailyView = null;
    target.monthlyView = null;
    target.monthlyTime = null;

    timeStartView.setOnClickListener(null);
    timeStartView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    monthlyPickerView.setOnClickListener(null);
    monthlyPickerView = null;
    timeStartTitleView.setOnClickListener(null);
    timeStartTitleView = null;
    timeEndTitleView.setOnClickListener(null);
    timeEndTitleView = null;
  }
}
