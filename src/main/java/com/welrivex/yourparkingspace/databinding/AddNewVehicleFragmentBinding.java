/*
 * Gives typed access to the views of add_new_vehicle_fragment, whose root must be a
 * ConstraintLayout holding a MaterialToolbar and a ComposeView. Both inflate overloads go through
 * the three-argument one. That overload inflates the layout without attaching it, adds the root to
 * the parent if asked, and passes the root to bind. bind finds each child by id, casts the root,
 * and throws a NullPointerException naming the first missing id.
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

/**
 * A view binding for {@code add_new_vehicle_fragment.xml}.
 *
 * <p>Applications should not instantiate this view binding class directly, key methods include:
 *
 * <ul>
 *   <li>{@link #inflate(LayoutInflater)}
 *   <li>{@link #bind(View)}
 *   <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * </ul>
 */
@SuppressWarnings("unused")
public final class AddNewVehicleFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar addNewVehicleToolbar;

  @NonNull
  public final ComposeView composeView;

  private AddNewVehicleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar addNewVehicleToolbar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.addNewVehicleToolbar = addNewVehicleToolbar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done as a separate step so that root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.add_new_vehicle_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewVehicleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, so if both children are missing, only
    // addNewVehicleToolbar is reported.
    missingId: {
      id = R.id.addNewVehicleToolbar;
      MaterialToolbar addNewVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addNewVehicleToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other root fails here with a
      // ClassCastException, and only after both children were found.
      return new AddNewVehicleFragmentBinding((ConstraintLayout) rootView, addNewVehicleToolbar,
          composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
