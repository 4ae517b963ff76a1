/*
 * Gives typed access to the cancel booking screen layout: a ConstraintLayout root with a
 * MaterialToolbar and a ComposeView. Views come either from inflate, which inflates the layout and
 * can attach it, or from bind on an existing root. bind checks the toolbar first and then the
 * compose view, and the object exists only if both are present.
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

public final class CancelBookingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar cancelBookingToolbar;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private, so instances come only from bind, after each required view has been checked as
   * non-null.
   */
  private CancelBookingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar cancelBookingToolbar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.cancelBookingToolbar = cancelBookingToolbar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflater returns the layout root rather
    // than parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.cancel_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelBookingFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cancelBookingToolbar;
      MaterialToolbar cancelBookingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new CancelBookingFragmentBinding((ConstraintLayout) rootView, cancelBookingToolbar,
          composeView);
    }
    // If both views were missing, only the toolbar id is named, because the lookup stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
