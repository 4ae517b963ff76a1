/*
 * Exposes the charge point screen layout, a ConstraintLayout with a MaterialToolbar and a
 * ComposeView, as typed fields. Every instance is built in bind, which callers reach directly for
 * an existing view or through inflate. bind requires chargePointToolbar and then composeView to be
 * present before it builds the object.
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

public final class ChargePointFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private and typed as ConstraintLayout, so callers reach the root
   * only through that ViewBinding method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar chargePointToolbar;

  @NonNull
  public final ComposeView composeView;

  private ChargePointFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar chargePointToolbar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.chargePointToolbar = chargePointToolbar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargePointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargePointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_point_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargePointFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // A missing view leads to the NullPointerException below instead of a null field, so a
    // successful bind guarantees that both fields are set.
    missingId: {
      id = R.id.chargePointToolbar;
      MaterialToolbar chargePointToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chargePointToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ChargePointFragmentBinding((ConstraintLayout) rootView, chargePointToolbar,
          composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
