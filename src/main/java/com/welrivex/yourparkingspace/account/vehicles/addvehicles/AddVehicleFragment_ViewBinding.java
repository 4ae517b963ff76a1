/*
 * Binds AddVehicleFragment's views and click handlers for ButterKnife. The constructor looks up
 * each view by id in the inflated layout, assigns the fragment's fields and attaches debounced
 * click listeners that forward to the fragment's handlers. unbind reverses this by clearing the
 * fields and listeners; the fragment calls it from onDestroyView.
 */
package com.welrivex.yourparkingspace.account.vehicles.addvehicles;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivex.yourparkingspace.R;

public class AddVehicleFragment_ViewBinding implements Unbinder {
  private AddVehicleFragment target;

  /**
   * Kept only so unbind can remove their listeners; the continue button has no field on the
   * fragment.
   */
  private View backClickView;
  private View vehicleNoneClickView;
  private View continueClickView;

  public AddVehicleFragment_ViewBinding(final AddVehicleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, so every id used here must exist in the
    // inflated layout.
    target.addVehicleField = Utils.findRequiredViewAsType(source, R.id.add_vehicle_field, "field 'addVehicleField'", TextInputEditText.class);
    target.addVehicleLayout = Utils.findRequiredViewAsType(source, R.id.add_vehicle_layout, "field 'addVehicleLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_vehicle_back, "field 'back' and method 'onAddVehicleBackClicked'");
    target.back = Utils.castView(view, R.id.add_vehicle_back, "field 'back'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_none, "field 'vehicleNone' and method 'onVehicleNoneClicked'");
    target.vehicleNone = Utils.castView(view, R.id.vehicle_none, "field 'vehicleNone'", TextView.class);
    vehicleNoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleNoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_vehicle_continue, "method 'onAddVehicleContinueClicked'");
    continueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddVehicleFragment target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addVehicleField = null;
    target.addVehicleLayout = null;
    target.back = null;
    target.vehicleNone = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    vehicleNoneClickView.setOnClickListener(null);
    vehicleNoneClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
  }
}
