/*
 * Adds the vehicle_plate_view layout's content into a given parent and exposes its single
 * registration TextView. With only one view to find, bind skips the labeled-block pattern and
 * throws directly, naming the missing ID.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;

public final class VehiclePlateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vehicleRegTv;

  private VehiclePlateViewBinding(@NonNull View rootView, @NonNull TextView vehicleRegTv) {
    this.rootView = rootView;
    this.vehicleRegTv = vehicleRegTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePlateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are added into it and it becomes the root that
    // getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vehicle_plate_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VehiclePlateViewBinding bind(@NonNull View rootView) {
    // A null result means rootView has no descendant with this ID. In that case the resource name
    // is looked up only for the error message.
    TextView vehicleRegTv = ViewBindings.findChildViewById(rootView, R.id.vehicleRegTv);
    if (vehicleRegTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.vehicleRegTv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VehiclePlateViewBinding(rootView, vehicleRegTv);
  }
}
