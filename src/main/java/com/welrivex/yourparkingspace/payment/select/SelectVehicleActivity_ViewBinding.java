/*
 * ButterKnife binding for SelectVehicleActivity. The constructor looks up each annotated view
 * under a root view and assigns it to the activity's field. It wires the add-new view to
 * onViewClicked. unbind clears those fields and the listener.
 */
package com.welrivex.yourparkingspace.payment.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class SelectVehicleActivity_ViewBinding implements Unbinder {
  private SelectVehicleActivity target;

  private View emptyAddNewView;

  @UiThread
  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVehicleActivity_ViewBinding(final SelectVehicleActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has the wrong type. The quoted text names
    // the field in that error.
    target.rview = Utils.findRequiredViewAsType(source, R.id.rview, "field 'rview'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_add_new, "field 'emptyAddNew' and method 'onViewClicked'");
    target.emptyAddNew = Utils.castView(view, R.id.empty_add_new, "field 'emptyAddNew'", TextView.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    emptyAddNewView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the
    // add-vehicle screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVehicleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rview = null;
    target.emptyText = null;
    target.emptyAddNew = null;
    target.emptyLayout = null;

    emptyAddNewView.setOnClickListener(null);
    emptyAddNewView = null;
  }
}
