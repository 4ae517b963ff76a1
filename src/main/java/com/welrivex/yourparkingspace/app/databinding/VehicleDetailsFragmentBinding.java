/*
 * Connects the vehicle_details_fragment layout to typed fields. Both inflate overloads build the
 * view tree and then call bind, which finds the compose view and the toolbar by ID under the root
 * and wraps them together with the root ConstraintLayout. Because every path runs through bind, a
 * layout lacking either view always fails with a NullPointerException that names the missing ID.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class VehicleDetailsFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  public final MaterialToolbar vehicleDetailsToolbar;

  private VehicleDetailsFragmentBinding(ConstraintLayout rootView,
      ComposeView composeView, MaterialToolbar vehicleDetailsToolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.vehicleDetailsToolbar = vehicleDetailsToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VehicleDetailsFragmentBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static VehicleDetailsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root as the
    // layout's own root rather than the parent, and bind needs that for its cast. If
    // attachToParent is true while parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.vehicle_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehicleDetailsFragmentBinding bind(View rootView) {
    // Tracks the ID of the child view being looked up, so a missing one can be reported by name.
    int id;
    // The compose view is checked first, so when both views are missing the message names
    // composeView.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsToolbar;
      MaterialToolbar vehicleDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VehicleDetailsFragmentBinding((ConstraintLayout) rootView, composeView,
          vehicleDetailsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
