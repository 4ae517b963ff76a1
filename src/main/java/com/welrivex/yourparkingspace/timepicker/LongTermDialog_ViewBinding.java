/*
 * Binds a long-term dialog's views. One text field is both a bound field and a click source, and
 * the close, monthly and daily buttons also feed into the dialog's one onClick handler. unbind
 * detaches every listener and clears the single bound field, and it may be called only once.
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

public class LongTermDialog_ViewBinding implements Unbinder {
  private LongTermDialog target;

  private View timeFieldView;

  private View closeView;

  private View monthlyButtonView;

  private View dailyButtonView;

  @UiThread
  public LongTermDialog_ViewBinding(final LongTermDialog target, View source) {
    this.target = target;

    View view;
    // Looking the view up once and then casting it lets the same view serve as the timeField field
    // and as a click source; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.long_term_time_field, "field 'timeField' and method 'onClick'");
    target.timeField = Utils.castView(view, R.id.long_term_time_field, "field 'timeField'", TextView.class);
    timeFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the tapped view, so onClick must tell the field, close, monthly
        // and daily taps apart from the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_term_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The monthly and daily buttons are kept only here to hold their listeners; the dialog gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.long_term_monthly_btn, "method 'onClick'");
    monthlyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_term_daily_btn, "method 'onClick'");
    dailyButtonView = view;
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
    LongTermDialog target = this.target;
    // Nulling target before the cleanup makes a repeated unbind throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeField = null;

    // timeFieldView refers to the same view as target.timeField, which was nulled above, so its
    // listener is removed through this copy.
    timeFieldView.setOnClickListener(null);
    timeFieldView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    monthlyButtonView.setOnClickListener(null);
    monthlyButtonView = null;
    dailyButtonView.setOnClickListener(null);
    dailyButtonView = null;
  }
}
