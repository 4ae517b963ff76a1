/*
 * Binds the my_vehicles_fragment layout: a ConstraintLayout holding a ComposeView and a toolbar
 * found under the myVehiclesToolbar id. Its shape matches MppExtendSessionFragmentBinding except
 * for the toolbar id, so the same inflate-then-bind flow and the same check that stops at the
 * first missing view apply.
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

public final class MyVehiclesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Looked up by the myVehiclesToolbar id, not a shared toolbar id, so the layout must use that
   * exact id.
   */
  @NonNull
  public final MaterialToolbar myVehiclesToolbar;

  private MyVehiclesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar myVehiclesToolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.myVehiclesToolbar = myVehiclesToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVehiclesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVehiclesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_vehicles_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVehiclesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // composeView is checked first, so if both views are absent the message names composeView
      // rather than the toolbar.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
      if (composeView == null) {
        id = R.id.composeView;
        break missingId;
      }

      MaterialToolbar myVehiclesToolbar = ViewBindings.findChildViewById(rootView, R.id.myVehiclesToolbar);
      if (myVehiclesToolbar == null) {
        id = R.id.myVehiclesToolbar;
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new MyVehiclesFragmentBinding((ConstraintLayout) rootView, composeView,
          myVehiclesToolbar);
    }
    // getResourceName gives a package:id/entry name, e.g. ending in id/myVehiclesToolbar when the
    // toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
