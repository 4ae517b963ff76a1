/*
 * Ties the views of the access_hours_fragment layout to typed fields. inflate turns the layout
 * into a view tree and hands its root to bind. bind looks up the ComposeView and the
 * MaterialToolbar by id and builds the binding, or throws if either one is absent. getRoot returns
 * the top ConstraintLayout so the caller can use it as the screen's content.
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

public final class AccessHoursFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar infoSheetToolbar;

  private AccessHoursFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar infoSheetToolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.infoSheetToolbar = infoSheetToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessHoursFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessHoursFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value returned is the layout root itself
    // and attaching happens by hand below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.access_hours_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessHoursFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order. If composeView is missing, the toolbar is never looked up,
      // and the error names composeView.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.infoSheetToolbar;
      MaterialToolbar infoSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoSheetToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new AccessHoursFragmentBinding((ConstraintLayout) rootView, composeView,
          infoSheetToolbar);
    }
    // id still holds the id that failed, and it is turned into its resource name so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
