/*
 * Gives typed access to the existing_vehicle_fragment layout: its ConstraintLayout root, a
 * ComposeView and a toolbar. Both inflate overloads inflate the layout detached and funnel into
 * bind, which is also the entry point for a root inflated elsewhere. bind finds each child by id
 * and throws, naming the first id it cannot find, so a returned binding never holds null views.
 */
package com.welrivex.yourparkingspace.databinding;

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
import com.welrivex.yourparkingspace.R;

public final class ExistingVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar existingVehicleToolbar;

  private ExistingVehicleFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static ExistingVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself rather than parent, which bind relies on
    // for its search and its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.existing_vehicle_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand only on request, and needs a non-null parent when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingVehicleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out of this block with id set to the view that was
    // missing, and falls through to the exception below.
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

      // Only reached after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ExistingVehicleFragmentBinding((ConstraintLayout) rootView, composeView,
          existingVehicleToolbar);
    }
    // The id is turned into its resource name so the message names the missing view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
