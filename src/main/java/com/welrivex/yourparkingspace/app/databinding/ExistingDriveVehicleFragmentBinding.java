/*
 * Provides typed access to the existing drive vehicle screen layout: a ConstraintLayout root
 * holding a ComposeView and a MaterialToolbar. inflate builds the views, adds them to a parent
 * only when asked, and hands the root to bind; bind can also be called on a view inflated
 * elsewhere. bind checks composeView and then existingVehicleToolbar, and builds the object only
 * if both exist.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class ExistingDriveVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar existingVehicleToolbar;

  private ExistingDriveVehicleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar existingVehicleToolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.existingVehicleToolbar = existingVehicleToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingDriveVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingDriveVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.existing_drive_vehicle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingDriveVehicleFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups search the views under rootView, not rootView itself, so neither id may sit on the
    // root.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.existingVehicleToolbar;
      MaterialToolbar existingVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (existingVehicleToolbar == null) {
        break missingId;
      }

      return new ExistingDriveVehicleFragmentBinding((ConstraintLayout) rootView, composeView,
          existingVehicleToolbar);
    }
    // A missing toolbar, for example, gives a message ending in the toolbar's resource name, in
    // the form package:id/existingVehicleToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
